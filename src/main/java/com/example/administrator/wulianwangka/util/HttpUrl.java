/*
 * Declares an empty class that holds no fields or methods.
 */
package com.example.administrator.wulianwangka.util;

public class HttpUrl {
}
