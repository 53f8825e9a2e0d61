/*
 * Declares an empty final class with no fields, methods or state.
 */
package de.landano;

public final class KlaviatufcrApp_ComponentTreeDeps {
}
