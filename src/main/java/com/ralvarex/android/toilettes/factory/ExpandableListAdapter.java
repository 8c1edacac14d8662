/*
 * Shows the toilettes in an expandable list where each group header holds a name and distance, and
 * one child row holds the place, opening hours, accessibility and type of that same entry. The
 * adapter reads the list it is given directly. It registers itself with the application when
 * constructed and refreshes on each onToilettesChanged call. Tapping a header's locate image makes
 * that entry the application's selection, which the application passes on to its other listeners.
 */
package com.ralvarex.android.toilettes.factory;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvarex.android.toilettes.factory.model.Toilette;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter implements ToilettesListener {

    private final ToiletteApplication toiletteApplication;

    /**
     * Held by reference, so in-place changes made by the application show up after
     * notifyDataSetChanged.
     */
    private final List<Toilette> listDataHeader;

    private final LayoutInflater layoutInflater;

    public ExpandableListAdapter(ToiletteActivity toiletteActivity, LayoutInflater layoutInflater,
            List<Toilette> listDataHeader) {
        this.toiletteApplication = (ToiletteApplication) toiletteActivity.getApplication();
        this.layoutInflater = layoutInflater;
        this.listDataHeader = listDataHeader;
        // Registering here means the adapter is notified at once if the application already holds
        // data. It stays registered until removeToiletteListener is called with it.
        this.toiletteApplication.addToiletteListener(this);
    }

    /**
     * Each group has exactly one child, which is the group's own Toilette, so the child position
     * is ignored.
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this.listDataHeader.get(groupPosition);
    }

    /**
     * The child gets the toilette's id, the same as its group, since both rows describe one entry.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return this.listDataHeader.get(groupPosition).getId();
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        Toilette child = (Toilette) getChild(groupPosition, childPosition);
        // A recycled view keeps the state of a previous row, which is why each optional field
        // below sets its visibility in both branches.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_fragment, null);
        }

        TextView txtListPlace = (TextView) convertView
                .findViewById(R.id.listItemPlace);

        // A null place and an empty place both hide the line; otherwise the localisation string is
        // put in front of the place.
        if (child.getPlace() != null && !"".equals(child.getPlace())) {
            txtListPlace.setText(new StringBuilder(
                    toiletteApplication.getString(R.string.localisation)).append(child.getPlace())
                    .toString());
            txtListPlace.setVisibility(View.VISIBLE);
        } else {
            txtListPlace.setVisibility(View.GONE);
        }

        // The whole timetable layout is toggled, not only the text view, so anything else in that
        // layout hides along with the value.
        if (child.getTimetable() != null && !"".equals(child.getTimetable())) {
            TextView txtListTimeTable = (TextView) convertView
                    .findViewById(R.id.listItemTimetable);
            txtListTimeTable.setText(new StringBuilder(
                    toiletteApplication.getString(R.string.ouvertures)).append(child.getTimetable())
                    .toString());
            convertView.findViewById(R.id.timetableLayout).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.timetableLayout).setVisibility(View.GONE);
        }

        // getPmr may return null, which is treated the same as false.
        if (child.getPmr() != null && child.getPmr()) {
            convertView.findViewById(R.id.listItemPMR).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.listItemPMR).setVisibility(View.GONE);
        }

        TextView typeTextView = (TextView) convertView.findViewById(R.id.listItemType);
        if (child.getType() != null && !"".equals(child.getType())) {
            typeTextView.setVisibility(View.VISIBLE);
            typeTextView.setText(new StringBuilder(toiletteApplication.getString(R.string.type))
                    .append(child.getType())
                    .toString());
        } else {
            typeTextView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Always one detail row per group.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return this.listDataHeader.get(groupPosition).getId();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        final Toilette toilette = (Toilette) getGroup(groupPosition);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_header_fragment, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.listHeaderTitle);
        lblListHeader.setTypeface(null, Typeface.BOLD);

        // Accessible entries get the handicap icon on the right of the title.
        if (toilette.getPmr() != null && toilette.getPmr()) {
            Drawable handicapImage = toiletteApplication.getResources().getDrawable(
                    R.drawable.handicap_16x16);
            handicapImage.setBounds(0, 0, lblListHeader.getHeight(), lblListHeader.getHeight());
            lblListHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, handicapImage, null);
            lblListHeader.setCompoundDrawablePadding(3);
        } else {
            // Clears any icon left on a recycled header that last showed an accessible entry.
            lblListHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // The title is the name followed by the readable distance, which stays empty until a
        // location has given the entry a distance.
        lblListHeader.setText(new StringBuilder(String.valueOf(toilette.getName())).append(getReadableDistance(
                toilette.getDistance())).toString());

        ImageView imageView = (ImageView) convertView.findViewById(R.id.listHeaderLocateImage);
        // A new listener is set on every bind, so a recycled image always selects the entry it
        // currently shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toiletteApplication.setToiletteSelected(toilette);
            }
        });

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Formats a distance in metres as a title suffix. Above 1000 it divides by 1000, rounds
     * half-up to two decimals and adds kunit; for example, 1234.5 gives " (1.23" + kunit + ")".
     * Otherwise it truncates to whole units; for example, 850.7 gives " (850" + unit + ")", and
     * exactly 1000 also takes this branch. A null distance gives an empty string, so the title
     * shows the name alone.
     */
    private String getReadableDistance(Double distance) {
        String kunit = toiletteApplication.getString(R.string.kunit);
        String unit = toiletteApplication.getString(R.string.unit);
        String result = "";
        if (distance != null) {
            if (distance > 1000) {
                BigDecimal bd = new BigDecimal(distance / 1000);
                bd = bd.setScale(2, RoundingMode.HALF_UP);
                result = " (" + bd.doubleValue() + kunit + ")";
            } else {
                result = " (" + distance.intValue() + unit + ")";
            }
        }
        return result;
    }

    /**
     * A selection change needs no list refresh, so nothing is done.
     */
    @Override
    public void onSelectionChanged(Toilette toilette) {
    }

    @Override
    public void onToilettesChanged(List<Toilette> toilettesList) {
        // Makes the list view re-read the shared list after a load or a re-sort.
        notifyDataSetChanged();
    }
}
