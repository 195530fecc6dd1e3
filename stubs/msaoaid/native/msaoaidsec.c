/* Stand-in for the MSA OAID SDK's native library libmsaoaidsec.so, which MyApplication loads with
 * System.loadLibrary("msaoaidsec"). It holds nothing: the Java stand-in in this folder needs no native code. */
