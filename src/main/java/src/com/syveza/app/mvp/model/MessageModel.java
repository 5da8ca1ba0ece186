package com.syveza.app.mvp.model;

import com.base.common.mvp.BaseModel;

/**
 * 消息页数据模型。
 */
public class MessageModel extends BaseModel {
}
