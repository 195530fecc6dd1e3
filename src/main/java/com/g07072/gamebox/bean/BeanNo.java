/*
 * Declares an empty class with no fields or methods.
 */
package com.g07072.gamebox.bean;

public class BeanNo {
}
