/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package app.layout;

public class EmptyPlaceholder {
}
