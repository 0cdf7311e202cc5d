// Stand-in for the Monkey runtime's native thread class, the base of c_Thread. The game uses none
// of its members.
package com.valnomex.tower;

class BBThread{
}
