package com.example.administrator.wulianwangka;

import android.widget.EditText;

import com.example.administrator.wulianwangka.data.CardInfo;
import com.example.administrator.wulianwangka.data.DizhiData;
import com.example.administrator.wulianwangka.data.LoginData;

import java.util.ArrayList;
import java.util.List;

public class GlobalData {
    public static LoginData GloballoginData;
    public static String ip="iot-card.example";
    public static int selectxuanzhong;
    public static boolean istexttianru;
    public static String diqu="";
    public static String shengshi="";
    public static String chengsi="";
    public static EditText editText;
    public static List<DizhiData>dizhiDataList=new ArrayList<>();
    public static List<CardInfo>CardInfoList=new ArrayList<>();

    public static String loginUrl="http://"+ip+"/sim/user/login.do";
    public static String kaCountAll="http://"+ip+"/sim/sale/countSale.do";//显示卡数量
    public static String kaxunfeishu="http://"+ip+"/sim/sale/mycardstatus.do";//显示续费相关的卡数量
    public static String chaoliuliangaccout="http://"+ip+"/sim/card/overGprs/count.do";//超流量卡数量
    public static String chaoduanxinaccout="http://"+ip+"/sim/card/overSms/count.do";//超短信卡数量
    public static String jiangguoqiaccout="http://"+ip+"/sim/card/willExpire/count.do";//即将过期的卡数量
    public static String yiguoqiaccout="http://"+ip+"/sim/card/expire/count.do";//已经过期的卡数量
    public static String cardsearch="http://"+ip+"/sim/card/fuzzySearch.do";//模糊查询卡
    public static String duanxinjihe="http://"+ip+"/sim/card/api/querySms.do";//显示短信集合
    public static String sendmsg="http://"+ip+"/sim/card/api/sendmsg.do";//发送短信
    public static String kaiguanjichaxun="http://"+ip+"/sim/card/api/onoff.do";//开关机查询
    public static String chaoliuliangstr="http://"+ip+"/sim/card/overGprs/query.do";//查询超了流量的卡
    public static String chaoduanxinstr="http://"+ip+"/sim/card/overSms/query.do";//查询超了短信的卡
    public static String jiangguoqistr="http://"+ip+"/sim/card/willExpire/query.do";//查询将过期的卡
    public static String yiguoqistr="http://"+ip+"/sim/card/expire/query.do";//查询已经过期的卡
    public static String chaoliuliangkatongji="http://"+ip+"/sim/card/gprs/api/";//超流量卡的统计
    public static String chaoduanxintongji="http://"+ip+"/sim/card/sms/api/countday.do";//超短信卡的统计
    public static String kainfo="http://"+ip+"/sim/card/api/weixin/queryCard.do";//查询卡信息
    public static String kazhuangtai="http://"+ip+"/sim/card/api/simstatus.do";//查询卡的状态
    public static String kaqianfei="http://"+ip+"/sim/card/api/balance.do";//查询卡的欠费

    public static String dizhi="http://"+ip+"/sim/user/seladdress";//查询地址
    public static String tianjiadizhi="http://"+ip+"/sim/user/addaddress";//添加地址
    public static String xiugaiadizhi="http://"+ip+"/sim/user/updaddress";//修改地址
    public static String shanchuadizhi="http://"+ip+"/sim/user/deladdress";//删除地址
    public static String morendizhi="http://"+ip+"/sim/user/updaddressmr";//默认地址
    public static String huoqukadanjia="http://"+ip+"/sim/buycard/queryPacket.do";//获取套餐列表
    public static String zhifu="http://"+ip+"/sim/buycard/p/user/buycard.do";//支付
    public static String goukajilu="http://"+ip+"/sim/buycard/queryBuyList.do";//购卡记录
    public static String xugeijilu="http://"+ip+"/sim/xufei/order.do";//续费记录
    public static String chognzhijilu="http://"+ip+"/sim/chongzhi/p/user/xiaochengxu/order.do";//充值记录
    public static String xufeijiluxiangqing="http://"+ip+"/sim/xufei/order/detail/";//续费记录详情
    public static String chongzhijiluxiangqing="http://"+ip+"/sim/chongzhi/order/detail/xiaochengxu/";//充值记录详情
    public static String woinfo="http://"+ip+"/sim/user/info.do";//个人消息
    public static String xiugaimima="http://"+ip+"/sim/user/updpassword.do";//修改密码
    public static String deletewweizhifidingdan="http://"+ip+"/sim/buycard/p/user/delBuyOrder.do";//删除未支付记录
    public static String duanxinzhiliang="http://"+ip+"/sim/smscode/query.do";//套餐查询短信质量
    public static String xufeijiagechaxun="http://"+ip+"/sim/api/xufei/query.do";//续费价格
    public static String duanxinjiagechaxun="http://"+ip+"/sim/api/sms/query.do";//短信价格
    public static String xufeichongzhi="http://"+ip+"/sim/xufei/p/user/xufei.xcx";//续费充值
    public static String duanxinchongzhi="http://"+ip+"/sim/chongzhi/p/user/chongzhi.do";//短信充值
    public static String weizhifuzhifu="http://"+ip+"/sim/buycard/p/user/order/";//未支付订单支付
}
