/*
 * Shows a paged list of Pdf items fetched from ApiConfig.PDF, with pull-to-refresh and load-more,
 * and keeps the loaded list in ACache under that same key so it can be shown offline. initView
 * wires the list, first shows any cached list (offline it shows only the cache plus a warning),
 * then calls fetchPage. fetchPage posts page and pagesize; its callback ends the refresh or
 * load-more indicator, replaces or extends data, rewrites the cache with the whole list, and rolls
 * page back when a load-more yields nothing or fails. Tapping a row opens WbFdfActivity only when
 * ViUtil returns "41"; otherwise showDialog offers a membership purchase.
 */
package com.vellalia.tishuidian;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vellalia.tishuidian.adapter.PdfAdapter;
import com.vellalia.tishuidian.api.ApiConfig;
import com.vellalia.tishuidian.model.ACache;
import com.vellalia.tishuidian.model.ConfigUtil;
import com.vellalia.tishuidian.model.NetworkUtil;
import com.vellalia.tishuidian.model.Pdf;
import com.vellalia.tishuidian.model.PdfResponse;
import com.vellalia.tishuidian.model.ViUtil;
import com.vorlonsoft.android.http.AsyncHttpClient;
import com.vorlonsoft.android.http.AsyncHttpResponseHandler;
import com.vorlonsoft.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TopaFragment extends Fragment {
    private ListView listView;
    private TextView textView;
    private View v;
    /**
     * Rows currently shown; row clicks index into it and each successful fetch caches it whole.
     */
    private List<Pdf> data;
    private PdfAdapter adapter;
    private AlertDialog alertDialog;
    private SmartRefreshLayout srl_control;
    private ACache mCache;
 public static TopaFragment newInstance(){

  return  new TopaFragment();
 }
 private ConfigUtil configUtil;
    private FloatingActionButton flbutton;
    private ViUtil viUtil;
    /**
     * Page number of the last request, starting at 1; load-more raises it before requesting and
     * fetchPage lowers it again when that page brings no items.
     */
    private int page=1;
 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	// initView reads views from v, so it must run after inflation.
	v = inflater.inflate(R.layout.fragment_topa, container, false);
    initView();
	return v;
}
    private void initView() {
   mCache= ACache.get(getActivity());
   data =new ArrayList<>();
        listView=v.findViewById(R.id.listView1);
        viUtil=ViUtil.getConfigUtil(getActivity());
        configUtil= ConfigUtil.getConfigUtil(getActivity());
        srl_control=v.findViewById(R.id.srl_control);
adapter =new PdfAdapter(getActivity());
        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
             // Positions index data, the list last handed to the adapter, so the two must stay in
             // step.
             Pdf pdf=  data.get(position);
             // Only the stored value "41" opens the item; any other value shows the purchase
             // dialog.
             if(viUtil.getvi().equals("41")){
                 Intent intent = new Intent(getActivity(), WbFdfActivity.class);
                 // Id and title are concatenated onto "" so they travel as strings; a null title
                 // arrives as the text "null".
                 intent.putExtra("id",""+pdf.getId());
                 intent.putExtra("title",""+pdf.getTitle());
                 startActivity(intent);

             }else {
             showDialog();
             }
            }
        });
        // Online: show a cached list at once if one exists, otherwise start from page 1.
        if(NetworkUtil.isNetworkAvailable(getActivity())) {
            String s = mCache.getAsString(ApiConfig.PDF);
            if (!TextUtils.isEmpty(s)) {
                PdfResponse dataResponse = new Gson().fromJson(s, PdfResponse.class);
                // In the online branch only a cached response with code 200 is shown; the offline
                // branch below skips this check.
                if (dataResponse.getCode() == 200) {
                    List<Pdf> items = dataResponse.getData();
                    if (items != null && items.size() > 0) {
                        this.data.addAll(items);
                        adapter.setDatas(this.data);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                page = 1;
                fetchPage(true);
            }
        }else {
            // Offline: show whatever list is cached, whatever its code, then warn that no network
            // is available.
            String s = mCache.getAsString(ApiConfig.PDF);
            if (!TextUtils.isEmpty(s)) {
                PdfResponse dataResponse = new Gson().fromJson(s, PdfResponse.class);
                List<Pdf> items = dataResponse.getData();
                if (items != null && items.size() > 0) {
                    this.data.addAll(items);
                    adapter.setDatas(this.data);
                    adapter.notifyDataSetChanged();
                }
            }
            Toast.makeText(getActivity(),"当前没有可用网络！",Toast.LENGTH_LONG).show();
        }
        srl_control.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The cache is dropped before requesting, so a failed refresh leaves nothing
                // cached until a later fetch succeeds.
                mCache.remove(ApiConfig.PDF);
                page = 1;
                fetchPage(true);

            }
        });

        srl_control.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before requesting; fetchPage undoes it on an empty, 300, 400 or failed
                // result. Example: after page 2, a load-more asks for 3; if that fails page
                // returns to 2, so the next pull asks for 3 again.
                page++;
                fetchPage(false);


            }
        });
        // Requests page 1 once the listeners are installed, whichever cache branch ran above; page
        // is still 1 at this point.
        fetchPage(true);



    }

    /**
     * 请求一页数据并缓存
     */
    private void fetchPage(final boolean isRefresh) {

            // A new client per call; isRefresh decides which indicator the callback ends and
            // whether the new items replace or extend data.
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("yk", "YOUR_API_KEY");
            // The current page number and ApiConfig.pagesize go in the posted form body.
            params.put("page", page);
            params.put("pagesize", ApiConfig.pagesize);
            client.post(getActivity(), ApiConfig.PDF, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The indicator is stopped before parsing, so it ends whether or not the
                    // response carries items.
                    if (isRefresh) {
                        srl_control.finishRefresh(true);
                    } else {
                        srl_control.finishLoadMore(true);
                    }

                    // The raw body is parsed as a PdfResponse; codes 200, 300 and 400 are handled,
                    // and any other code leaves only the indicator stopped.
                    PdfResponse dataResponse = new Gson().fromJson(new String(responseBody), PdfResponse.class);
                    if (dataResponse.getCode() == 200) {
                        List<Pdf> items = dataResponse.getData();
                        if (items != null && items.size() > 0) {
                            // A refresh replaces data with the new page; a load-more appends, so
                            // data holds pages 1 through page in order.
                            if(isRefresh){
                              data=items;
                            }else {
                                data.addAll(items);
                            }
                            // The cache entry holds the whole accumulated list, not just this
                            // page: with 10 items per page, after pages 1 and 2 it holds 20, and
                            // an offline start shows all of them.
                            PdfResponse cacheResponse = new PdfResponse();
                            cacheResponse.setCode(200);//设置获取数据码“200”为成功
                            cacheResponse.setMessage("成功了");
                            cacheResponse.setData(data);
                            mCache.put(ApiConfig.PDF, new Gson().toJson(cacheResponse),31104000);
                            adapter.setDatas(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty first page keeps page at 1; an empty later page is rolled
                            // back.
                            if (isRefresh) {
                                Toast.makeText(getActivity(), "暂时没有更多数据",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "没有更多数据",

                                        Toast.LENGTH_SHORT).show();
                                page--;
                            }
                        }
                    } else if (dataResponse.getCode() == 300) {
                        // Code 300 is handled like an empty page: message, indicator ended, and a
                        // load-more's page step undone.
                        Toast.makeText(getActivity(), "没有更多数据",
                                Toast.LENGTH_SHORT).show();
                        if (isRefresh) {
                            // 结束下拉刷新
                            srl_control.finishRefresh(true);
                        } else {
                            // 结束上拉加载
                            srl_control.finishLoadMore(true);
                            page--;
                        }
                    } else if (dataResponse.getCode() == 400) {
                        // Code 400 reports bad data and also undoes a load-more's page step.
                        Toast.makeText(getActivity(), "数据异常",
                                Toast.LENGTH_SHORT).show();
                        if (isRefresh) {
                            // 结束下拉刷新
                            srl_control.finishRefresh(true);
                        } else {
                            // 结束上拉加载
                            srl_control.finishLoadMore(true);
                            page--;
                        }
                    }
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // A failed request shows no message; it only ends the indicator and undoes a
                    // load-more's page step.
                    if (isRefresh) {
                        // 结束下拉刷新
                        srl_control.finishRefresh(true);
                    } else {
                        // 结束上拉加载
                        srl_control.finishLoadMore(true);
                        page--;
                    }
                }
            });



    }



    private void showDialog() {
        // A fresh dialog is built on each tap, so nothing carries over between prompts.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("温馨提示");
        builder.setMessage("购买会员才可以继续使用哦！！如有问题联系客服");
        builder.setPositiveButton("去购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Toast.makeText(getActivity(), "跳转成功！", Toast.LENGTH_SHORT).show();
                // The buy button confirms with a toast, then opens CzaActivity; the negative
                // button only closes the dialog.
                Intent intent = new Intent(getActivity(), CzaActivity.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("放弃机会", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
