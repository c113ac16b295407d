/*
 * Declares an empty final class with no fields or methods.
 */
package com.garnedor.intellinectsschool.intellitestschool.fcm;

public final class PlaceholderHolder {
}
