package com.daltavio.appMarket.Iview

/**
 * 淘客分享页：分享链接只存入偏好设置，不回调页面。
 */
interface ITaokeShareView
