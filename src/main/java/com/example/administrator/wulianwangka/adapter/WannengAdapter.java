/*
 * Binds many kinds of list rows through one generic BaseAdapter: a mode number set with
 * setIndexOfData decides, in convert, which data class is expected and which row views get filled,
 * while setLayoutId supplies the row layout that mode needs. getView gets a holder for the
 * configured layout and passes it, with the item and its position, to convert. Items live in an
 * internal list that setDatas appends to and that removeAt, deleteDatas and setItem change; each
 * of these calls notifyDataSetChanged so the list redraws. Row buttons either start a detail
 * activity with extras or pass the row position to a registered DingzhishebzhiClickListener.
 */
package com.example.administrator.wulianwangka.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.administrator.wulianwangka.GlobalData;
import com.example.administrator.wulianwangka.R;
import com.example.administrator.wulianwangka.activtity.CarMsgActivity;
import com.example.administrator.wulianwangka.activtity.JiLuXiangQingActivity;
import com.example.administrator.wulianwangka.data.CardInfo;
import com.example.administrator.wulianwangka.data.ChaoliuliangData;
import com.example.administrator.wulianwangka.data.ChongZhiJiluXiangQingData;
import com.example.administrator.wulianwangka.data.ChongzhijiluData;
import com.example.administrator.wulianwangka.data.GoukaJiluData;
import com.example.administrator.wulianwangka.data.XuFeiJiLuXiangQingData;
import com.example.administrator.wulianwangka.data.XufeiJiluData;
import com.example.administrator.wulianwangka.data.ZhilingData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One adapter class serves every list in the app, so T changes from list to list: String,
 * CardInfo, the record classes and so on. Each instance is meant to hold items of the one type
 * that matches its mode.
 */
public class WannengAdapter<T> extends BaseAdapter {

    private Callback callback;
    private List<T> list;
    private int itemLayoutId;
    /**
     * Binding mode read by convert, from 1 to 10; each value pairs with one item class and one
     * layout. The default 0 matches no branch, so rows stay unbound until a mode is set.
     */
    private int index;
    /**
     * Chooses the text of the third column in mode 1 (1, 2, 3 or 4). It is also passed to the
     * detail screen when a row is tapped.
     */
    private int cardtype;
    String chuandiStr = "";
    private Context context;
    private LayoutInflater inflater;
    private int renwuIndex;


    /**
     * Starts with an empty list, so getCount returns 0 until setDatas is called. The context is
     * kept for starting activities and loading drawables.
     */
    public WannengAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setLayoutId(int layoutId) {//itemLayoutId实现了动态加载进来了,不用初始化就固定了
        this.itemLayoutId = layoutId;
        notifyDataSetChanged();
    }

    /**
     * Changing the mode redraws every row, so it should go with a matching setLayoutId call.
     * Otherwise convert looks up view ids that the current layout does not have.
     */
    public void setIndexOfData(int index) {
        Log.i("vvvvvvvee22==", index + "");
        this.index = index;
        notifyDataSetChanged();
    }

    public void setCardType(int type) {
        this.cardtype = type;
        notifyDataSetChanged();
    }

    public void setIndexOfrenwu(int renwuIndex) {
        this.renwuIndex = renwuIndex;
        notifyDataSetChanged();

    }

    public int getIndexOfData() {
        return index;
    }

    /**
     * Appends rather than replaces: calling it twice with the same list shows every item twice.
     * Call deleteDatas first to replace the contents.
     */
    public void setDatas(List<T> datas) {
        list.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Replaces the item in place, so position must lie in 0..getCount()-1, or List.set throws.
     */
    public void setItem(int i, T datas) {
        list.set(i, datas);
        notifyDataSetChanged();
    }

    public void setStr(String str) {
        this.chuandiStr = str;
    }


    /**
     * Items after position move up by one, so positions captured by click listeners are only valid
     * after the redraw that this triggers.
     */
    public void removeAt(int position) {
        list.remove(position);

        notifyDataSetChanged();
    }
    public void deleteDatas(){
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = getViewHolder(position, convertView, parent);
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    /**
     * Each branch checks both the mode and the runtime type of t, so an item whose class does not
     * match the mode is skipped and its recycled row keeps whatever it showed before. Several
     * branches write the same view ids, which is why mode and layout must agree.
     */
    public void convert(ViewHolder holder, T t, final int mposition) {
        if (index == 1 && t instanceof ChaoliuliangData) {
            final ChaoliuliangData finalChaoliuliangData = (ChaoliuliangData) t;
            holder.setText(R.id.tv_wr_areaname, String.valueOf(finalChaoliuliangData.getMobile()));
            holder.setText(R.id.tv_wr_mt_man, String.valueOf(finalChaoliuliangData.getPackage_name()));
            // Divides the gprs value by 1024 and rounds half-up to three decimals; for example
            // 1536 becomes 1.5 and is shown as "1.500".
            String llStr = new BigDecimal((Double.valueOf(finalChaoliuliangData.getGprs())) / Double.valueOf(1024)).setScale(3, BigDecimal.ROUND_HALF_UP).toString();


            // Card type 1 shows the converted traffic figure, 3 or 4 the expiry time, and 2 the
            // SMS count. Any other value leaves the column text as the recycled view had it.
            if (cardtype == 1) {
                holder.setText(R.id.tv_wr_dc_man, llStr);
            } else if (cardtype == 3||cardtype == 4) {
                holder.setText(R.id.tv_wr_dc_man, finalChaoliuliangData.getExpireTime());
            }
            else if(cardtype==2){
                holder.setText(R.id.tv_wr_dc_man, finalChaoliuliangData.getSms()+"");

            }


            // The listener reads cardtype when the row is clicked, not when it is bound, so a
            // later setCardType call changes what the detail screen receives.
            holder.getConvertView().findViewById(R.id.linear)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(context, CarMsgActivity.class);
                            intent.putExtra("cardstr",finalChaoliuliangData.getMobile()+"");
                            intent.putExtra("cartypeinter",cardtype);
                            context.startActivity(intent);
                        }
                    });


        }
        if (index == 2 && t instanceof String) {
            holder.setText(R.id.tv_choice, (String) t);
        }
        if (index == 3 && t instanceof CardInfo) {
            final CardInfo cardInfo = (CardInfo) t;
            holder.setText(R.id.taocan, cardInfo.getTaocan());
            holder.setText(R.id.yunyingshang, cardInfo.getType());
            holder.setText(R.id.shuliang_text, cardInfo.getShuliangaccount() + "张");
            holder.setText(R.id.danjia_text, cardInfo.getDanjia() + "元/年");
            holder.setText(R.id.shichang_text, cardInfo.getShichnag());
            // These three checks are independent substring tests on the operator name. If several
            // match, the last one sets the icon; if none match, the recycled row's icon is kept.
            if (cardInfo.getType().indexOf("移动") > -1) {
                holder.setImageDrawable(R.id.imgtype, context.getResources().getDrawable(R.mipmap.yidong));
            }
            if (cardInfo.getType().indexOf("联通") > -1) {
                holder.setImageDrawable(R.id.imgtype, context.getResources().getDrawable(R.mipmap.liantong));
            }
            if (cardInfo.getType().indexOf("电信") > -1) {
                holder.setImageDrawable(R.id.imgtype, context.getResources().getDrawable(R.mipmap.dianxin));

            }
            // Delete removes the row from the adapter and then the element at the same position
            // from GlobalData.CardInfoList. This relies on both lists holding the same cards in
            // the same order.
            holder.getConvertView().findViewById(R.id.imgdelete)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeAt(mposition);
                            GlobalData.CardInfoList.remove(GlobalData.CardInfoList.get(mposition));
                        }
                    });

        }
        // Modes 4, 5 and 6 share one row layout with three included blocks. Each bind sets all
        // three visibilities because a recycled row may still show the block from another record
        // type.
        if (index == 4 && t instanceof GoukaJiluData) {

            holder.getConvertView().findViewById(R.id.goukainclude)
                    .setVisibility(View.VISIBLE);
            holder.getConvertView().findViewById(R.id.xufeiinclude)
                    .setVisibility(View.GONE);
            holder.getConvertView().findViewById(R.id.chongzhiinclude)
                    .setVisibility(View.GONE);
            GoukaJiluData data = (GoukaJiluData) t;
            holder.setText(R.id.dingdanhao,data.getOrderid());
            holder.setText(R.id.shijian,data.getCreatetime());
            holder.setText(R.id.youfei,String.valueOf(data.getPostage()));
            holder.setText(R.id.zhifujine,String.valueOf(data.getPaymoney()));
            String ckzt = "";
            // Stock status 0 and 1 each map to a fixed label, and any other code leaves an empty
            // string. Payment type codes 0 to 5 are handled the same way below.
            if (data.getCkstatus() == 0) ckzt = "未出库";
            if (data.getCkstatus() == 1) ckzt = "已出库";
            String zfType = "";
            if (data.getZftype() == 1) zfType = "支付宝";
            if (data.getZftype() == 2) zfType = "线下转转";
            if (data.getZftype() == 3) zfType = "支付宝APP";
            if (data.getZftype() == 4) zfType = "微信支付";
            if (data.getZftype() == 5) zfType = "微信小程序";
            if (data.getZftype() == 0) zfType = "余额";
            holder.setText(R.id.weichuku,ckzt);
            holder.setText(R.id.zhifufangshi,zfType);
            // Turns the comma-separated purchase list into one entry per line, with no trailing
            // newline. For example "A,B,C" becomes "A\nB\nC", and an empty list gives an empty
            // string because split returns a single empty element.
            String[] cardisp=data.getBuyList().split(",");
            String buylist="";
            for (int i=0;i<cardisp.length;i++){
                if (i!=cardisp.length-1){
                    buylist=buylist+cardisp[i]+"\n";
                }else buylist=buylist+cardisp[i];
            }
            holder.setText(R.id.goukaxinxi,buylist);
            holder.setText(R.id.xingming,data.getBuyername());
            holder.setText(R.id.dianhau,data.getBuyerphone());
            holder.setText(R.id.dizhi,data.getAddress());

        }
        if (index == 5 && t instanceof XufeiJiluData) {
            holder.getConvertView().findViewById(R.id.goukainclude)
                    .setVisibility(View.GONE);
            holder.getConvertView().findViewById(R.id.xufeiinclude)
                    .setVisibility(View.VISIBLE);
            holder.getConvertView().findViewById(R.id.chongzhiinclude)
                    .setVisibility(View.GONE);
            final XufeiJiluData data = (XufeiJiluData) t;
            holder.setText(R.id.xufeidingdanhao,data.getOrderid());
            holder.setText(R.id.xufeishijian,data.getCreatetimeStr());
            Log.i("iooopp==",String.valueOf(data.getCount()));
            // Here the payment type goes straight from getZhifutype, unlike purchase records,
            // which map a numeric code to a label.
            holder.setText(R.id.xufeikashu,String.valueOf(data.getCount()));
            holder.setText(R.id.xufeishichang,String.valueOf(data.getXufeitime()));
            holder.setText(R.id.xufeizhifujine,String.valueOf(data.getXufeiprice()));
            holder.setText(R.id.xufeiyouhuidigou,String.valueOf(data.getCoupon()));
            holder.setText(R.id.xufeizhifufangshi,data.getZhifutype());
            // Opens the record detail screen, passing the record id, the order id as "card" and a
            // tab value. That screen uses the tab value to tell which kind of record it is
            // loading.
            holder.getConvertView().findViewById(R.id.xufeidingdanxingqing).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, JiLuXiangQingActivity.class);
                    intent.putExtra("id",data.getId());
                    intent.putExtra("tab",1);//1表示续费，2表示充值
                    intent.putExtra("card",data.getOrderid());
                    context.startActivity(intent);

                }
            });
        }
        // Recharge records show only the recharge block. The payment type comes straight from
        // getZftype as text, unlike the numeric zftype of purchase records.
        if (index == 6 && t instanceof ChongzhijiluData) {
            holder.getConvertView().findViewById(R.id.goukainclude)
                    .setVisibility(View.GONE);
            holder.getConvertView().findViewById(R.id.xufeiinclude)
                    .setVisibility(View.GONE);
            holder.getConvertView().findViewById(R.id.chongzhiinclude)
                    .setVisibility(View.VISIBLE);
            final ChongzhijiluData data = (ChongzhijiluData) t;
            holder.setText(R.id.chongzhidingdanhao,data.getOrderid());
            holder.setText(R.id.chongzhishijian,data.getCreatetimeStr());
            holder.setText(R.id.chongzhikashu,String.valueOf(data.getCount()));
            holder.setText(R.id.chongzhijine,String.valueOf(data.getPrice()));
            holder.setText(R.id.chongzhizhifufangshi,data.getZftype());
            holder.getConvertView().findViewById(R.id.chongzhidingdanxingqing).setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, JiLuXiangQingActivity.class);
                    intent.putExtra("id",data.getId());
                    intent.putExtra("tab",2);//1表示续费，2表示充值
                    intent.putExtra("card",data.getOrderid());
                    context.startActivity(intent);
                }
            }));

        }
        // Mode 7 fills the renewal detail rows: card number, package, duration with a unit suffix,
        // unit price, total, and the expiry dates before and after renewal.
        if (index == 7 && t instanceof XuFeiJiLuXiangQingData) {
            XuFeiJiLuXiangQingData data = (XuFeiJiLuXiangQingData) t;
            holder.setText(R.id.simkahao,String.valueOf(data.getMobile()));
            holder.setText(R.id.taocanleixing,data.getPackageName());
            holder.setText(R.id.xufeishichang,String.valueOf(data.getXufeitime())+"年");
            holder.setText(R.id.xufeidanjia,String.valueOf(data.getRenewprice()));
            holder.setText(R.id.xufeizongjine,String.valueOf(data.getXufeiprice()));
            holder.setText(R.id.xufeidaoqishijian,data.getOldexpiretimeStr());
            holder.setText(R.id.xufeihoudaoqishijian,data.getNewexpiretimeStr());
        }
        if (index == 8 && t instanceof ChongZhiJiluXiangQingData) {
            ChongZhiJiluXiangQingData data = (ChongZhiJiluXiangQingData) t;
            holder.setText(R.id.simkahao,String.valueOf(data.getMobile()));
            holder.setText(R.id.xiaofeiduanxin,String.valueOf(data.getXfsms()));
            holder.setText(R.id.yucunduanxin,String.valueOf(data.getYcsms()));
            holder.setText(R.id.fukuanjine,String.valueOf(data.getPrice()));
        }
        // Mode 9 binds the same purchase fields as mode 4 but does not touch the include blocks,
        // so its layout is expected to hold those ids directly. It adds cancel and pay buttons.
        if (index == 9 && t instanceof GoukaJiluData) {
            final GoukaJiluData data = (GoukaJiluData) t;
            holder.setText(R.id.dingdanhao,data.getOrderid());
            holder.setText(R.id.shijian,data.getCreatetime());
            holder.setText(R.id.youfei,String.valueOf(data.getPostage()));
            holder.setText(R.id.zhifujine,String.valueOf(data.getPaymoney()));
            String ckzt = "";
            if (data.getCkstatus() == 0) ckzt = "未出库";
            if (data.getCkstatus() == 1) ckzt = "已出库";
            String zfType = "";
            if (data.getZftype() == 1) zfType = "支付宝";
            if (data.getZftype() == 2) zfType = "线下转转";
            if (data.getZftype() == 3) zfType = "支付宝APP";
            if (data.getZftype() == 4) zfType = "微信支付";
            if (data.getZftype() == 5) zfType = "微信小程序";
            if (data.getZftype() == 0) zfType = "余额";
            holder.setText(R.id.weichuku,ckzt);
            holder.setText(R.id.zhifufangshi,zfType);
            String[] cardisp=data.getBuyList().split(",");
            String buylist="";
            for (int i=0;i<cardisp.length;i++){
                if (i!=cardisp.length-1){
                    buylist=buylist+cardisp[i]+"\n";

                }else buylist=(buylist+cardisp[i]);

            }
            holder.setText(R.id.goukaxinxi,buylist);
            holder.setText(R.id.xingming,data.getBuyername());
            holder.setText(R.id.dianhau,data.getBuyerphone());
            holder.setText(R.id.dizhi,data.getAddress());
            holder.getConvertView().findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row position goes to the listener, which is expected to be registered
                    // with setDingzhishebzhiClickListener before rows in this mode are clicked.
                    // The position is fixed at bind time, so the list must not change between
                    // binding and the click.
                    dingzhishebzhiClickListener.canle(mposition);
                }
            });

            holder.getConvertView().findViewById(R.id.zhifu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dingzhishebzhiClickListener.pay(mposition);
                }
            });

        }
        // Mode 10 shows only the title of each ZhilingData item.
        if (index == 10 && t instanceof ZhilingData) {
            ZhilingData data = (ZhilingData) t;
            holder.setText(R.id.tv_zhiling,data.getTitle());
        }
    }

    /**
     * Every row uses the single itemLayoutId, so setLayoutId must run before the list first asks
     * for a view.
     */
    private ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.get(context, convertView, parent, itemLayoutId, position);
    }

    public interface Callback {
        public void getposition(int position);
    }

    public void setDingzhishebzhiClickListener(DingzhishebzhiClickListener dingzhishebzhiClickListener) {
        this.dingzhishebzhiClickListener = dingzhishebzhiClickListener;
    }

    private DingzhishebzhiClickListener dingzhishebzhiClickListener;

    /**
     * Used only in mode 9: canle is called from the quxiao button and pay from the zhifu button,
     * each with the row's position.
     */
    public interface DingzhishebzhiClickListener {
        public void canle(int position);
        public void pay(int position);
    }
}
