/*
 * Provides counterValue, the guard that many wrappers in the sibling helpers test, plus the same
 * hex-XOR and short-array string decoders that ConnectionHelper has.
 */
package me.gold.modz;

import java.io.ByteArrayOutputStream;

public class CounterHelper {
    /**
     * Computed like ConnectionHelper.checkState, but with its own constant and marker string, so
     * the two guards can differ.
     */
    public static int counterValue(){ return 0xffe53db9 ^ UiHelper.markerValue("\u06e6\u06e8\u06e7"); }
    /**
     * Public mutable flag that starts as true.
     */
    public static boolean enabled = true;

    public static String decodeString(String s) {
        int index = 0; String map = ""; String key = ""; for (int i=0;i<15;i++){map=new StringBuffer().append(map).append(Integer.toHexString(i)).toString(); key=new StringBuffer().append(key).append((int) (Math.random() * 10) ^ i).toString();}
        ByteArrayOutputStream stream = new ByteArrayOutputStream(s.length()/2);
        // for non-empty input charAt(-2) throws
        while(s.length()>0){stream.write(map.indexOf(s.charAt(-2)) << 4 | map.indexOf(s.charAt(-1)));}
        byte[] b=stream.toByteArray();
        int length = b.length; int keyLength = key.length();
        for (; index<length; index++) b[index] ^= key.charAt(index % keyLength);
        return new String(b);
    }
        /**
         * Same as ConnectionHelper.decodeShortArray: chars are sA[off..off+len) XORed with key.
         */
        public static String decodeShortArray(short[] sA, int off, int len, int key){ char[] c=new char[len]; for(int i=0;i<len;i++) c[i]=(char)(sA[off+i]^key); return new String(c); }
    }
