/*
 * Shows a three-row settings list (user name, email, delete account) whose labels come from
 * ConfigUtil, and sends each tap to another screen. On creation, a missing stored id shows a
 * dialog whose OK button opens LoginActivity and closes this screen. One AlertDialog instance
 * serves both the login prompt and the email-change confirmation, and each use resets its title,
 * message and positive button.
 */
package com.vellalia.tishuidian;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.vellalia.tishuidian.model.ConfigUtil;

public class SzActivity extends AppCompatActivity {

    /**
     * Keeps a row's views on the row itself so a recycled row skips the findViewById lookups.
     */
    class ViewHolder{

        ImageView image;
        TextView text1;
    }
    /**
     * Adapter over two fixed parallel arrays: getCount uses names.length and getView indexes both
     * arrays by position, so names and imgResId must keep the same length and order.
     */
    class MyAdapter extends BaseAdapter {
        /**
         * Labels are read from configUtil when the adapter is built, so configUtil must already be
         * assigned, and the text does not follow later changes to the stored user name or email.
         */
        private String[] names ={"用户名："+configUtil.getusername(),"设置邮箱："+configUtil.getEmail(),"删除账号"};
        private int[] imgResId = {R.mipmap.m,R.drawable.shezhi,R.drawable.dele};

        public MyAdapter(){

        }
        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than a label or row object.
            return position;
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated from list_layout and its views cached in the tag; a recycled
            // row reuses the holder stored there.
            if(convertView == null){
                convertView =  LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_layout, null);
                holder=new ViewHolder();
                holder.image=convertView.findViewById(R.id.img1);
                holder.text1=convertView.findViewById(R.id.text1);
                convertView.setTag(holder);
            }else{
                holder=(ViewHolder)convertView.getTag();
            }
            // Both views are set on every call because a recycled row still shows the previous
            // row's image and text.
            holder.image.setImageResource(imgResId[position]);
            holder.text1.setText(names[position]);
            return convertView;
        }
    }
    private ListView lsView;
    private ConfigUtil configUtil;
    private AlertDialog alertDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sz);
        lsView=findViewById(R.id.listView1);
        // Must come before the adapter is created on the next line, since MyAdapter's field
        // initializers call configUtil.
        configUtil=ConfigUtil.getConfigUtil(getApplicationContext());
        lsView.setAdapter(new MyAdapter());
        alertDialog=new AlertDialog.Builder(this).create();
        // A null or empty stored id counts as not logged in.
        if(configUtil.getid()==null||configUtil.getid().equals("")){
            alertDialog.setTitle("温馨提示！");
            alertDialog.setMessage("还没有登录账户，请登陆账号");
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"OK",
                    new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            // Closing this screen means backing out of the login screen does not
                            // return here.
                            finish();
                        }
                    });
            alertDialog.show();
        }
        lsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the names array: 0 user name, 1 email, 2 delete account.
                switch (position){
                    case 0:
                        Toast.makeText(getApplicationContext(),"用户名/账号暂不能修改",Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        // An empty stored email opens YeActivity straight away; an existing one
                        // asks for confirmation first.
                        if(configUtil.getEmail().equals("")){
                            Intent intent = new Intent(getApplicationContext(), YeActivity.class);
                            startActivity(intent);

                        }else {
                            alertDialog.setTitle("注意！");
                            alertDialog.setMessage("账号已有邮箱，确定修改？");
                            // Replaces whatever positive button the shared dialog held before,
                            // such as the login prompt's.
                            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"确定",
                                    new DialogInterface.OnClickListener(){
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(getApplicationContext(), YeActivity.class);
                                            startActivity(intent);
                                        }
                                    });

                            alertDialog.show();
                        }
                        break;
                    case 2:
                        // Opens DeleActivity with no confirmation step on this screen.
                        Intent intent = new Intent(getApplicationContext(), DeleActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }
}
