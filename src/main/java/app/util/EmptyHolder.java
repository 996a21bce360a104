/*
 * A public class with no fields, methods or declared constructor.
 */
package app.util;

public class EmptyHolder {
}
