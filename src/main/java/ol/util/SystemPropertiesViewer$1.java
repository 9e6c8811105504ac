/*
 * Empty package-private class with no fields or methods.
 */
package ol.util;

class SystemPropertiesViewer$1 {}
