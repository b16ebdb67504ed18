package com.garnorel.photocaller.SE.Model;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorel.photocaller.AdsFlowWise.Const;
import com.garnorel.photocaller.R;
import com.squareup.picasso.Picasso;

public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder> {

    Context context;
    /**
     * Only the exact text "3" caps the rows at three; any other value shows the whole shared list.
     */
    String Adcount;

   /**
    * Looks up the three row views once when a row is inflated, so later binds reuse them without
    * searching the layout again.
    */
   public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;
        CardView install1;

        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.img);

            textView = (TextView) view.findViewById(R.id.name);

            install1 = (CardView) view.findViewById(R.id.install1);
        }
    }

    public MoviesAdapter(Context context, String Adcount) {
        this.context = context;
        this.Adcount = Adcount;

    }

    @Override
    public MoviesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, parent, false);

        return new MoviesAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MoviesAdapter.MyViewHolder holder, int position) {
        // The name view is marked selected so that, if its layout styles it as a marquee, long
        // names scroll; marquee text only moves while selected.
        holder.textView.setSelected(true);
        holder.textView.setText(Const.crossPlatformData.get(position).getAppName());

        Picasso.get()
                .load(Const.crossPlatformData.get(position).getLogo()).into(holder.imageView);


        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + Const.crossPlatformData.get(position).getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, " Unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Runs the same store action as the logo tap, so both views lead to the same page.
        holder.install1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + Const.crossPlatformData.get(position).getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, " Unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // String.matches treats "3" as a regex that must match the whole string, so "3" matches
        // but "30" or " 3" do not; for example, Adcount "3" gives 3 rows, while "all" gives
        // crossPlatformData.size().
        if (Adcount.matches("3")) {
            return 3;
        } else {
            return Const.crossPlatformData.size();
        }


    }
}
