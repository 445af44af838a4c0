/*
 * Declares a marker interface joining KProperty1 and KProperty, with no members of its own.
 */
package stdlib.reflect;

public interface KPropertyCombined extends KProperty1, KProperty {
}
