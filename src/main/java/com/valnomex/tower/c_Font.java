/*
 * An empty interface that gives font types a common type.
 */
package com.valnomex.tower;

interface c_Font{
}
