// Stand-in for the HMS Ads reward a rewarded ad grants.
package com.huawei.hms.ads.reward;

public class Reward {
}
