// Stand-in for the MoPub SDK's MoPubErrorCode: the codes the project's callers name.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    ADAPTER_CONFIGURATION_ERROR,
    NO_FILL,
    NETWORK_NO_FILL,
    WARMUP,
    NETWORK_INVALID_STATE,
    NO_CONNECTION,
    NETWORK_TIMEOUT,
    SERVER_ERROR
}
