/*
 * Empty marker interface that each contract's Model interface extends.
 */
package com.g07072.gamebox.mvp.base.kotlin

interface BaseKotModel
