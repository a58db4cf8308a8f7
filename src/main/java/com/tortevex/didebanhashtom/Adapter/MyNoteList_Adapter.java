/*
 * Shows MyNote entries in a RecyclerView, choosing labels and visible fields from each note's type
 * code. Type codes 0 to 4 get their own mix of prefix texts for name, location, number, date and
 * subject, and decide which of number, date and subject stay visible. Any other value takes the
 * final else branch of each choice. Edit opens AddOrEditNote for a result with request code 124.
 * Delete confirms, then removes the note through DataBaseHelper and from the list. A null or empty
 * list shows no rows.
 */
package com.tortevex.didebanhashtom.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortevex.didebanhashtom.AddOrEditNote;
import com.tortevex.didebanhashtom.Data.DataBaseHelper;
import com.tortevex.didebanhashtom.Model.MyNote;
import com.tortevex.didebanhashtom.R;

import java.util.ArrayList;

public class MyNoteList_Adapter extends RecyclerView.Adapter<MyNoteList_Adapter.ViewHolder> {

    private ArrayList<MyNote> item;
    private Context context;

    public MyNoteList_Adapter(Context context, ArrayList<MyNote> item) {
        this.context = context;
        this.item = item;
    }

    public void setItem(ArrayList<MyNote> item) {
        this.item = item;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_mynote, null);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The type decides every label below. For example, a type 2 note gets the default name
        // label, the type 2 labels for location, number and subject, and no date row. Types 0 and
        // 1 differ only in the date row, which is shown for 0 and hidden for 1.
        int type = item.get(position).getType();
        // Types 3 and 4 have their own name prefix; 0, 1, 2 and any other type share the default
        // one.
        if (type == 3 ){
            viewHolder.name.setText("مدعو: ".concat(item.get(position).getName()));
        }else if (type == 4){
            viewHolder.name.setText("عنوان: ".concat(item.get(position).getName()));
        }else {
            viewHolder.name.setText("موکل: ".concat(item.get(position).getName()));
        }

        // Types 4, 3 and 2 each have their own location prefix; every other type uses the default.
        if (type == 4){
            viewHolder.location.setText("توضیحات: ".concat(item.get(position).getLocation()));
        }else if (type == 3){
            viewHolder.location.setText("محل قرار: ".concat(item.get(position).getLocation()));
        }else if (type == 2){
            viewHolder.location.setText("مجموع: ".concat(item.get(position).getLocation()));
        }else {
            viewHolder.location.setText("شعبه: ".concat(item.get(position).getLocation()));
        }

        // All three rows are reset to visible first, because a recycled holder may still have one
        // hidden from a note of another type bound earlier.
        viewHolder.number.setVisibility(View.VISIBLE);
        viewHolder.date.setVisibility(View.VISIBLE);
        viewHolder.subject.setVisibility(View.VISIBLE);
        // Number is shown for types 0, 1 and 2 and hidden for 3, 4 and any other type.
        if (type == 2){
            viewHolder.number.setText("پیش پرداخت: ".concat(item.get(position).getNumber()));
        }else if (type == 0 || type == 1){
            viewHolder.number.setText("کلاسه پرونده: ".concat(item.get(position).getNumber()));
        }else {
            viewHolder.number.setVisibility(View.GONE);
        }

        // Date is shown only for types 0, 3 and 4.
        if (type == 0 || type == 3){
            viewHolder.date.setText("زمان جلسه: ".concat(item.get(position).getDate()));
        }else if (type == 4){
            viewHolder.date.setText("زمان درج: ".concat(item.get(position).getDate()));
        }else {
            viewHolder.date.setVisibility(View.GONE);
        }

        // Subject is hidden only for type 4; types 0, 1 and any other type share the default
        // prefix.
        if (type == 3){
            viewHolder.subject.setText("موضوع جلسه: ".concat(item.get(position).getSubject()));
        }else if (type == 2){
            viewHolder.subject.setText("باقیمانده: ".concat(item.get(position).getSubject()));
        }else if (type == 4){
            viewHolder.subject.setVisibility(View.GONE);
        }else {
            viewHolder.subject.setText("موضوع دعوا: ".concat(item.get(position).getSubject()));
        }








        // The listener reads getAdapterPosition at click time, so it uses the row's current
        // position rather than the bind-time one.
        viewHolder.edite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.get(viewHolder.getAdapterPosition()).getId()!=-1){
                    Intent intent = new Intent(context,AddOrEditNote.class);
                    // Sends the type along with state 1 and the id. The result returns to the host
                    // activity as request code 124, so context must be an Activity.
                    intent.putExtra("type",item.get(viewHolder.getAdapterPosition()).getType());
                    intent.putExtra("state",1);
                    intent.putExtra("id",item.get(viewHolder.getAdapterPosition()).getId());
                    ((Activity) context).startActivityForResult(intent,124);
                }
            }
        });
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries with id -1 are skipped, as in the law list, though this adapter never
                // adds such an entry itself.
                if (item.get(viewHolder.getAdapterPosition()).getId()!=-1){
                    DeleteAlert(viewHolder.getAdapterPosition());
                }
            }
        });
        if (position%2==0){
            viewHolder.kb.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.law_item2));
        }else{
            viewHolder.kb.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.law_item2));
        }



    }



    /**
     * A null list counts as zero rows; no placeholder is inserted here.
     */
    @Override
    public int getItemCount() {
        if (this.item == null){
            return 0;
        }else {
            return this.item.size();
        }
    }
    /**
     * Looks up the row's views once per holder; no font size is applied here.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView location;
        private TextView number;
        private TextView date;
        private TextView subject;

        private ImageView edite;
        private ImageView delete;
        private LinearLayout kb;


        ViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.name);
            this.location = itemView.findViewById(R.id.location);
            this.number = itemView.findViewById(R.id.number);
            this.date = itemView.findViewById(R.id.date);
            this.subject = itemView.findViewById(R.id.subject);
            this.edite = itemView.findViewById(R.id.edite);
            this.delete = itemView.findViewById(R.id.delete);
            this.kb = itemView.findViewById(R.id.kb);
        }


    }


    /**
     * The positive button deletes the note at postion from the database by id, removes it from the
     * list and redraws all rows; the negative button only closes the dialog.
     */
    private void DeleteAlert(final int postion){
        new android.support.v7.app.AlertDialog.Builder(context)
                .setTitle("حذف").setMessage("آیا مطمئن هستید؟\nدر صورت حذف کردن تمام اطلاعات این مورد پاک خواهد شد.")
                .setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DataBaseHelper db = new DataBaseHelper(context);
                        // The id is read from the list before the entry is removed, so the
                        // database delete and the list removal refer to the same note.
                        db.DeleteMyNote(item.get(postion).getId());
                        item.remove(postion);
                        // Redraws every row, so later rows rebind with their new positions and
                        // their listeners read the updated list.
                        notifyDataSetChanged();
                    }
                })
                .setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }

}
