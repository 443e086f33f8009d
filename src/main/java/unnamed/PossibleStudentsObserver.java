/*
 * Reacts to each Resource of candidate students by rebuilding the face-recognition screen's list.
 * It switches on the status ordinal. For 0 it copies the view model's photo, outlines every
 * complete bounding box on the copy, and shows that image followed by the students. For 1 it
 * removes the activity's search query from the adapter data. For 2 it shows the plain photo
 * followed by the search query. Paths 0 and 2 clear and refill the view model's displayItems
 * before handing it to setNewData.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.privivio.littlecheckin.R;
import com.privivio.littlecheckin.data.facerecognition.BoundingBox;
import com.privivio.littlecheckin.data.facerecognition.Result;
import com.privivio.littlecheckin.ui.facerecognition.FaceRecognitionActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public final class PossibleStudentsObserver implements Observer<Resource<List<CheckinStudent>>> {
    public final FaceRecognitionActivity activity;

    public PossibleStudentsObserver(final FaceRecognitionActivity faceRecognitionActivity) {
        this.activity = faceRecognitionActivity;
    }

    @Override
    public final void onChanged(final Resource<List<CheckinStudent>> resource) {
        final String message = "observePossibleStudents = " + resource;
        Timber.d(message);
        // Branching follows the declaration order of the status enum, so reordering its constants
        // changes which path runs; any ordinal above 2 does nothing.
        int n = resource.getStatus().ordinal();
        if (n != 0) {
            if (n != 1) {
                if (n == 2) {
                    // The previous list is dropped, so only the unmarked photo and the search
                    // query remain.
                    activity.getViewModel().displayItems.clear();
                    activity.getViewModel().displayItems.add(new CapturedImage(activity.getViewModel().photo));
                    activity.getViewModel().displayItems.add(activity.searchQuery);
                    activity.getAdapter().setNewData(activity.getViewModel().displayItems);
                }
            }
            else {
                // Removes the query from the adapter's current data only; setNewData is not called
                // on this path.
                activity.getAdapter().getData().remove(activity.searchQuery);
            }
        }
        else {
            final Bitmap photo = activity.getViewModel().photo;
            // With no photo there is nothing to annotate, so status 0 then leaves the screen
            // unchanged.
            if (photo != null) {
                final List list = resource.getData();
                Object size;
                if (list == null) {
                    size = null;
                }
                else {
                    size = list.size();
                }
                // selectedFilter becomes the student count as text, for example "3" for three
                // students, or "null" when the resource has no data.
                activity.selectedFilter = String.valueOf(size);
                // Filled by the collector below, which receives this list.
                final ArrayList<RelativeBox> boxes = new ArrayList<RelativeBox>();
                final List list2 = resource.getData();
                if (list2 != null) {
                    final Iterator<CheckinStudent> iterator = list2.iterator();
                    while (iterator.hasNext()) {
                        final CheckinStudent student = iterator.next();
                        final Result result = student.getResult();
                        BoundingBox boundingBox;
                        if (result == null) {
                            boundingBox = null;
                        }
                        else {
                            boundingBox = result.getBoundingBox();
                        }
                        // Students without a result, or whose result has no box, are skipped.
                        if (boundingBox == null) {
                            continue;
                        }
                        final Double boxLeft = boundingBox.getLeft();
                        final Double boxTop = boundingBox.getTop();
                        final Double boxWidth = boundingBox.getWidth();
                        final Double boxHeight = boundingBox.getHeight();
                        final CollectPointsFunction collector = new CollectPointsFunction(boxes);
                        // Only complete boxes are collected.
                        if (boxLeft != null) {
                            if (boxTop != null) {
                                if (boxWidth != null) {
                                    if (boxHeight != null) {
                                        collector.invoke(boxLeft, boxTop, boxWidth, boxHeight);
                                    }
                                }
                            }
                        }
                    }
                }
                final int width = photo.getWidth();
                final int height = photo.getHeight();
                // Boxes are drawn on a mutable ARGB_8888 copy, so the view model's photo stays
                // unmarked and can be shown again by the ordinal 2 path.
                final Bitmap copy = photo.copy(Bitmap.Config.ARGB_8888, true);
                // Box coordinates are fractions of the photo size.
                for (final RelativeBox rect : boxes) {
                    // Example: a 1000x800 photo with box left 0.1, top 0.2, width 0.3 and height
                    // 0.25 gives the rectangle from 100,160 to 400,360.
                    final float frameWidth = width;
                    final float relativeWidth = rect.width;
                    final float frameHeight = height;
                    final float relativeHeight = rect.height;
                    final float left = rect.left * frameWidth;
                    final float top = rect.top * frameHeight;
                    final Paint paint = new Paint();
                    paint.setColor(ContextCompat.getColor(activity, R.color.material_color_white));
                    paint.setStyle(Paint.Style.STROKE);
                    // Each box gets a white stroke of 4 units, converted to pixels by UiUtils,
                    // with no fill.
                    paint.setStrokeWidth(UiUtils.toPixels(4));
                    new Canvas(copy).drawRect(left, top, left + frameWidth * relativeWidth, top + frameHeight * relativeHeight, paint);
                }
                // Fails with a NullPointerException labelled bitmap if the copy could not be made.
                Objects.requireNonNull(copy, "bitmap");
                activity.getViewModel().displayItems.clear();
                activity.getViewModel().displayItems.add(new CapturedImage(copy));
                final List displayItems = activity.getViewModel().displayItems;
                final List list3 = resource.getData();
                Object students;
                if (list3 == null) {
                    students = null;
                }
                else {
                    // Students are added after the image, so the image stays first; a missing list
                    // adds nothing.
                    students = new ArrayList<Object>(list3);
                }
                List toAdd = (List)students;
                if (students == null) {
                    toAdd = new ArrayList();
                }
                displayItems.addAll(toAdd);
                activity.getAdapter().setNewData(activity.getViewModel().displayItems);
            }
        }
    }
}
