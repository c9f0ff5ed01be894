// Stand-in for the Robust hot-fix runtime (com.meituan.robust): the description of one patch that a
// patch loader reports on.
package com.meituan.robust;

public class Patch {
}
