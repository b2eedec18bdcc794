// Stand-in for the WeChat open SDK's API handle (WeChat pay is not served here): the interface only; nothing pays.
package com.tencent.mm.opensdk.openapi;

public interface IWXAPI {
}
