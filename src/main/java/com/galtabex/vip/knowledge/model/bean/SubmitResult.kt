package com.galtabex.vip.knowledge.model.bean

/**
 * 提交类接口（复习的知识点、资料、志愿）成功时返回的结果；调用方只关心是否提交成功
 */
class SubmitResult
