// Stand-in for a Google Play services exception (Play services need repair); the callers' obfuscated name.
package com.google.android.gms.common;

public class f extends Exception {
}
