// Stand-in for a Google Play services exception (Play services not available); the callers' obfuscated name.
package com.google.android.gms.common;

public class e_2 extends Exception {
}
