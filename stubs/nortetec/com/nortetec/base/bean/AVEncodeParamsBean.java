// Stand-in for the cloud-streaming SDK's capture encode settings (com.nortetec.base.bean.AVEncodeParamsBean).
package com.nortetec.base.bean;

public class AVEncodeParamsBean {
}
