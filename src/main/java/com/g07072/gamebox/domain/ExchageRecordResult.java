package com.g07072.gamebox.domain;

/**
 * The reply of the points exchange record (Shop/score).
 */
public class ExchageRecordResult {
}
