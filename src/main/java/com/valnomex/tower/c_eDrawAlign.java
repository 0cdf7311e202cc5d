/*
 * Empty abstract class; it declares no members and cannot be instantiated.
 */
package com.valnomex.tower;

abstract class c_eDrawAlign
{
}
