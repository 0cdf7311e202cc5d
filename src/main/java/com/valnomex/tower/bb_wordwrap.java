/*
 * Declares an empty package-private class with no members.
 */
package com.valnomex.tower;

class bb_wordwrap
{
}
