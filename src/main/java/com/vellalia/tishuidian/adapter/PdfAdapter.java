/*
 * Backs a list view with Pdf items, inflating one row per position from list_layout and showing
 * each item's title in its text1 view. The list can be passed to a constructor or replaced later
 * through setDatas. getCount reports zero while the list is null or empty, so the view asks for no
 * rows until data is present.
 */
package com.vellalia.tishuidian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellalia.tishuidian.R;
import com.vellalia.tishuidian.model.Pdf;
import com.vellalia.tishuidian.model.ViUtil;

import java.util.List;

public class PdfAdapter extends BaseAdapter {

    private List<Pdf> data;
    private LayoutInflater inflater;
    private Context context;
    private ViUtil viUtil;

    /**
     * Only swaps the list reference and does not notify observers, so the caller must call
     * notifyDataSetChanged for the view to refresh.
     */
    public void setDatas(List<Pdf> datas) {
        this.data = datas;
    }

    public PdfAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.viUtil = ViUtil.getConfigUtil(inflater.getContext());
    }


    public PdfAdapter(List<Pdf> data, Context context) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_layout, null);
        Pdf item = (Pdf) getItem(position);
        TextView t = view.findViewById(R.id.text1);
        t.setText(item.getTitle());
        return view;
    }
}
