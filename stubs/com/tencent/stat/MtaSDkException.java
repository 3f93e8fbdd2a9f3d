// Stand-in for the MTA analytics SDK (its server can't be had here).
package com.tencent.stat;

public class MtaSDkException extends Exception {
    public MtaSDkException(String message) {
        super(message);
    }
}
