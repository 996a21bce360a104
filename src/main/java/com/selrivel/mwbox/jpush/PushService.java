package com.selrivel.mwbox.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 通知服务
 */
public class PushService extends JCommonService {
}
