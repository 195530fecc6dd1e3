// Stand-in for the cloud-streaming SDK's entry-point marker type (com.nortetec.commonplaysdk.base.IBaseInfo).
package com.nortetec.commonplaysdk.base;

public interface IBaseInfo {
}
