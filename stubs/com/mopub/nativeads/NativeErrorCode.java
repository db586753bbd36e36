// Stand-in for the MoPub SDK's NativeErrorCode: the codes the project's callers name.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NATIVE_ADAPTER_CONFIGURATION_ERROR,
    NETWORK_NO_FILL,
    NETWORK_INVALID_STATE,
    CONNECTION_ERROR,
    NETWORK_TIMEOUT,
    SERVER_ERROR_RESPONSE_CODE,
    UNSPECIFIED
}
