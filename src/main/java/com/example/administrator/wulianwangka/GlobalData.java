/*
 * Holds app-wide mutable state in static fields, plus the full set of HTTPS endpoint strings, each
 * built from a fixed scheme, the ip host and a path. Other classes read and write these fields
 * directly, so a value set on one screen stays visible to every other screen until it is
 * overwritten. The endpoint strings are computed once, in declaration order, when the class is
 * first initialized.
 */
package com.example.administrator.wulianwangka;

import android.widget.EditText;

import com.example.administrator.wulianwangka.data.CardInfo;
import com.example.administrator.wulianwangka.data.DizhiData;
import com.example.administrator.wulianwangka.data.LoginData;

import java.util.ArrayList;
import java.util.List;

public class GlobalData {
    /**
     * Stays null until something assigns it, so readers must check it before use.
     */
    public static LoginData GloballoginData;
    /**
     * Must stay above every URL field because their initializers read it; assigning a new value
     * later leaves the already-built URLs pointing at the old host.
     */
    public static String ip="iot-card.example";
    public static int selectxuanzhong;
    public static boolean istexttianru;
    /**
     * These three strings start empty rather than null, so concatenation or equals calls on them
     * work before any assignment.
     */
    public static String diqu="";
    public static String shengshi="";
    public static String chengsi="";
    public static EditText editText;
    /**
     * Both lists are created once and shared, and callers change them in place; ArrayList is not
     * synchronized, so use from several threads needs outside locking.
     */
    public static List<DizhiData>dizhiDataList=new ArrayList<>();
    public static List<CardInfo>CardInfoList=new ArrayList<>();

    public static String loginUrl="https://"+ip+"/sim/user/login.do";
    public static String kaCountAll="https://"+ip+"/sim/sale/countSale.do";//显示卡数量
    public static String kaxunfeishu="https://"+ip+"/sim/sale/mycardstatus.do";//显示续费相关的卡数量
    public static String chaoliuliangaccout="https://"+ip+"/sim/card/overGprs/count.do";//超流量卡数量
    public static String chaoduanxinaccout="https://"+ip+"/sim/card/overSms/count.do";//超短信卡数量
    public static String jiangguoqiaccout="https://"+ip+"/sim/card/willExpire/count.do";//即将过期的卡数量
    public static String yiguoqiaccout="https://"+ip+"/sim/card/expire/count.do";//已经过期的卡数量
    public static String cardsearch="https://"+ip+"/sim/card/fuzzySearch.do";//模糊查询卡
    public static String duanxinjihe="https://"+ip+"/sim/card/api/querySms.do";//显示短信集合
    public static String sendmsg="https://"+ip+"/sim/card/api/sendmsg.do";//发送短信
    public static String kaiguanjichaxun="https://"+ip+"/sim/card/api/onoff.do";//开关机查询
    public static String chaoliuliangstr="https://"+ip+"/sim/card/overGprs/query.do";//查询超了流量的卡
    public static String chaoduanxinstr="https://"+ip+"/sim/card/overSms/query.do";//查询超了短信的卡
    public static String jiangguoqistr="https://"+ip+"/sim/card/willExpire/query.do";//查询将过期的卡
    public static String yiguoqistr="https://"+ip+"/sim/card/expire/query.do";//查询已经过期的卡
    /**
     * Unlike its neighbours, this value ends with a slash and no resource name, so it is a prefix
     * that needs a further path segment appended.
     */
    public static String chaoliuliangkatongji="https://"+ip+"/sim/card/gprs/api/";//超流量卡的统计
    public static String chaoduanxintongji="https://"+ip+"/sim/card/sms/api/countday.do";//超短信卡的统计
    public static String kainfo="https://"+ip+"/sim/card/api/weixin/queryCard.do";//查询卡信息
    public static String kazhuangtai="https://"+ip+"/sim/card/api/simstatus.do";//查询卡的状态
    public static String kaqianfei="https://"+ip+"/sim/card/api/balance.do";//查询卡的欠费

    /**
     * These address endpoints carry no .do suffix, unlike most others here.
     */
    public static String dizhi="https://"+ip+"/sim/user/seladdress";//查询地址
    public static String tianjiadizhi="https://"+ip+"/sim/user/addaddress";//添加地址
    public static String xiugaiadizhi="https://"+ip+"/sim/user/updaddress";//修改地址
    public static String shanchuadizhi="https://"+ip+"/sim/user/deladdress";//删除地址
    public static String morendizhi="https://"+ip+"/sim/user/updaddressmr";//默认地址
    public static String huoqukadanjia="https://"+ip+"/sim/buycard/queryPacket.do";//获取套餐列表
    public static String zhifu="https://"+ip+"/sim/buycard/p/user/buycard.do";//支付
    public static String goukajilu="https://"+ip+"/sim/buycard/queryBuyList.do";//购卡记录
    public static String xugeijilu="https://"+ip+"/sim/xufei/order.do";//续费记录
    public static String chognzhijilu="https://"+ip+"/sim/chongzhi/p/user/xiaochengxu/order.do";//充值记录
    /**
     * This entry and the next also end in a slash, so each one is a base to which a further
     * segment is appended.
     */
    public static String xufeijiluxiangqing="https://"+ip+"/sim/xufei/order/detail/";//续费记录详情
    public static String chongzhijiluxiangqing="https://"+ip+"/sim/chongzhi/order/detail/xiaochengxu/";//充值记录详情
    public static String woinfo="https://"+ip+"/sim/user/info.do";//个人消息
    public static String xiugaimima="https://"+ip+"/sim/user/updpassword.do";//修改密码
    public static String deletewweizhifidingdan="https://"+ip+"/sim/buycard/p/user/delBuyOrder.do";//删除未支付记录
    public static String duanxinzhiliang="https://"+ip+"/sim/smscode/query.do";//套餐查询短信质量
    public static String xufeijiagechaxun="https://"+ip+"/sim/api/xufei/query.do";//续费价格
    public static String duanxinjiagechaxun="https://"+ip+"/sim/api/sms/query.do";//短信价格
    /**
     * Ends in .xcx instead of .do, so callers cannot assume one suffix when building paths.
     */
    public static String xufeichongzhi="https://"+ip+"/sim/xufei/p/user/xufei.xcx";//续费充值
    public static String duanxinchongzhi="https://"+ip+"/sim/chongzhi/p/user/chongzhi.do";//短信充值
    /**
     * Also a slash-terminated prefix rather than a complete endpoint.
     */
    public static String weizhifuzhifu="https://"+ip+"/sim/buycard/p/user/order/";//未支付订单支付
}
