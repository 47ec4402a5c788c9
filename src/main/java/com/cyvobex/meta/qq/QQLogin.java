/*
 * Declares a public class with no fields, methods or explicit constructors.
 */
package com.cyvobex.meta.qq;

public class QQLogin {
}
