/*
 * A final class with no fields, methods or constructors declared.
 */
package com.galvitia.spsetia;

public final class EmptyHolder {
}
