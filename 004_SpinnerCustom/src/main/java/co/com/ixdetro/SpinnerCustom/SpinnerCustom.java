/*
 * Replaces the contents of a HorizontalArrangement with an Android Spinner whose rows each show an
 * image and a text label. It is an App Inventor non-visible extension. Create builds one Row per
 * image, wraps the rows in CustomAdapter and installs the spinner. Sizes, margins, font and color
 * are read from the component's fields each time a CustomAdapterView is constructed, so they
 * should be set before Create. Image strings resolve through getUri to a web URL or an asset
 * location, and Glide loads them. A user choice raises AfterSelecting with a 1-based index; the
 * spinner's first reported selection does not.
 */
package co.com.ixdetro.SpinnerCustom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.PropertyCategory;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesLibraries;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.ReplForm;
import com.google.appinventor.components.runtime.util.YailList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@DesignerComponent(version = SpinnerCustom.VERSION,
        category = ComponentCategory.EXTENSION,
        description = "",
        nonVisible = true,
        iconName = "https://icons.example/spinnercustom.png")
@SimpleObject(external = true)
@UsesLibraries(libraries = "glide-3.7.0.jar")

public class SpinnerCustom extends AndroidNonvisibleComponent implements Component {

    private static final String LOG_TAG = "";
    public static final int VERSION = 1;
    private Activity activity;
    private Context context;
    private ComponentContainer container;
    private boolean isRepl = false;
    private EditText filtro;
    private HorizontalArrangement layout = null;
    private Typeface fontCustom;
    private int textColor = Color.BLACK;
    private int fontSizeText1 = 16;
    private int pxpan = 2;
    private DisplayMetrics display;
    private int width;
    private int height;
    private float density;
    private int imageSizeX = 56;
    private int imageSizeY = 56;
    private LinearLayout panelImagen = null;
    private boolean firstrun = true;
    private List<Row> rows;
    private Spinner listView;
    private CustomAdapter adapter;
    private String measure = "";
    private int sizedpiView = 56;

    /**
     * Converts dp to pixels with the density cached by the constructor, truncating toward zero; at
     * density 2.75, 12 dp gives 33 px.
     */
    private int getPixels(int dp) {
        return (int) (dp * density);
    }

    /**
     * Records whether the form is the companion (ReplForm), which decides where TextCustomFont and
     * getBitmapInventor look for assets. Caches the screen width in pixels and the density that
     * all row sizing uses. The cast assumes the container's context is an Activity.
     */
    public SpinnerCustom(ComponentContainer container) {
        super(container.$form());
        if (form instanceof ReplForm) {
            this.isRepl = true;
        }

        this.container = container;
        this.context = container.$context();
        Log.d(LOG_TAG, "SpinnerCustom");
        this.activity = (Activity) context;

        display = context.getResources().getDisplayMetrics();
        this.width = display.widthPixels;
        this.height = display.heightPixels;
        density = display.density;

    }

    /**
     * Labels are read at the same index as images, so listText2 needs at least as many items as
     * listImages or labels[i] throws ArrayIndexOutOfBoundsException; extra labels are ignored.
     * Each call builds a new Spinner and adapter and resets firstrun, so the new spinner's first
     * reported selection is skipped again.
     */
    @SimpleFunction(description = "")
    public void Create(final HorizontalArrangement input, YailList listImages, YailList listText2) {
        String[] images = listImages.toStringArray();
        String[] labels = listText2.toStringArray();

        listView = new Spinner(context);
        firstrun = true;
        rows = null;
        rows = new ArrayList<Row>(images.length);
        Row row = null;
        for (int i = 0; i < images.length; i++) {
            row = new Row();
            row.setImage(images[i]);
            row.setLabel(labels[i]);
            // ID and initial position are both the zero-based index in the input list.
            row.setID(i);
            row.setPositionInit(i);

            rows.add(row);
        }

        adapter = null;
        adapter = new CustomAdapter(context, rows);
        adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);

        listView.setAdapter(adapter);
        // A SelectionIndex set before Create selects its row in the new spinner when the new list
        // has it; otherwise the new spinner shows its first row.
        if (indexValue < rows.size())
            listView.setSelection(indexValue);
        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // The spinner's initial selection, reported when it is first laid out, is no
                // choice: it raises nothing.
                if (firstrun) {
                    firstrun = false;
                    return;
                }
                listView.setSelection(position);
                // The event index is 1-based: position 0 is reported as 1, the same numbering
                // SelectionIndex accepts.
                AfterSelecting(position + 1, rows.get(position).getImage(), rows.get(position).getLabel());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // MATCH_PARENT makes the spinner fill the arrangement it is added to.
        ViewGroup.LayoutParams tpr = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Replace the arrangement's contents with the spinner
        ViewGroup horizontalarra = (ViewGroup) input.getView();
        // Anything already in the arrangement is discarded, including a spinner left by an earlier
        // Create call.
        horizontalarra.removeAllViews();
        horizontalarra.addView(listView, tpr);
    }

    /**
     * Opens the drop-down as a tap would. listView is only assigned in Create, so calling this
     * first throws NullPointerException.
     */
    @SimpleFunction(description = "")
    public void DisplayDropdown()
    {
        listView.performClick();   
    }

    /**
     * Row height in dp, read when a row view is constructed, so a change only affects row views
     * built afterwards.
     */
    @DesignerProperty(editorType = "non_negative_float", defaultValue = "56")
    @SimpleProperty
    public void HightView(int value) {
        sizedpiView = value;
    }

    /**
     * Converts the 1-based block index to the spinner's 0-based position; 3 becomes 2. Before
     * Create the value is only stored, and Create applies it if the new list is long enough.
     * Afterwards it is applied at once.
     */
    @SimpleProperty(
            description = "",
            category = PropertyCategory.BEHAVIOR)
    public void SelectionIndex(int index)
    {
        indexValue = index - 1;

        if (listView != null)
            listView.setSelection(indexValue);
    }
    /**
     * Zero-based position to select; 0 selects the first row.
     */
    int indexValue = 0;

    /**
     * Row width as a percentage of the screen width; with a 1080 px screen, 80 gives 864 px.
     */
    @DesignerProperty(editorType = "non_negative_float", defaultValue = "80")
    @SimpleProperty
    public void WidthView(float value) {
        widthView = value;
    }
    private float widthView = 80;

    /**
     * Left margin of the label in dp, measured from the left edge of the row container. The image
     * is also aligned to that edge, so this margin keeps the text beside the image.
     */
    @DesignerProperty(editorType = "non_negative_float", defaultValue = "56")
    @SimpleProperty
    public void TextLeftMargin(int value) {
        textLeftMargin = value;
    }
    private int textLeftMargin = 56;

    /**
     * A font that cannot be loaded, for example a missing file, falls back to Typeface.DEFAULT.
     * The result is applied only to row views constructed afterwards.
     */
    @DesignerProperty(editorType = "asset", defaultValue = "")
    @SimpleProperty()
    public void TextCustomFont(String pathTextFont) {
        String pathArchivos = "";
        try {
            // In the companion, assets live on external storage instead of the APK
            if (isRepl) {
                pathArchivos = "/mnt/sdcard/AppInventor/assets/" + pathTextFont;
                this.fontCustom = Typeface.createFromFile(pathArchivos);
            } else {
                pathArchivos = pathTextFont;
                this.fontCustom = Typeface.createFromAsset(context.getAssets(), pathArchivos);
            }

        } catch (Exception ex) {
            this.fontCustom = Typeface.DEFAULT;
        }
    }

    /**
     * Label size passed to TextView.setTextSize, which treats the value as scaled pixels (sp).
     */
    @DesignerProperty(editorType = "non_negative_float", defaultValue = "14")
    @SimpleProperty
    public void TextSize(int value) {
        sizeAddress = value;
    }

    int sizeAddress = 14;

    /**
     * Scales the image width, a fraction of 30% of the screen width minus 12 dp. With a 1080 px
     * screen at density 3 and 0.5, that is (324 − 36) × 0.5 = 144 px.
     */
    @DesignerProperty(editorType = "non_negative_float", defaultValue = "0.5")
    @SimpleProperty
    public void FlagSize(float value) {
        sizeCapitalLetter = value;
    }
    float sizeCapitalLetter = 0.5f;

    /**
     * An ARGB color as App Inventor passes it; the default is opaque black.
     */
    @DesignerProperty(editorType = "color", defaultValue = "&HFF000000")
    @SimpleProperty(description = "")
    public void TextColor(int color) {
        colorAddress = color;
    }
    int colorAddress = Color.BLACK;

    /**
     * One spinner row. An outer RelativeLayout is sized from widthView and sizedpiView. Inside it,
     * a container is 12 dp narrower, with 6 dp side margins and 3 dp top and bottom margins, and
     * holds the image and the label. Every size is fixed when the view is constructed, so a
     * recycled view keeps the settings that were current when it was built.
     */
    class CustomAdapterView extends RelativeLayout {
        public ImageView image = null;
        public TextView label = null;
        /**
         * Built from width and sizeCapitalLetter as they are when the row view is created, before
         * the constructor body runs.
         */
        RelativeLayout.LayoutParams layoutParamsImage = new RelativeLayout.LayoutParams((int)(((width*0.3)-getPixels(12))*sizeCapitalLetter), LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams layoutParamsLabel = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        public GradientDrawable shape;
        public RelativeLayout contenedor;
        public RoundCornerLayout framelayoutRound;

        public CustomAdapterView(Context context) {
            super(context);
            setGravity(Gravity.CENTER_VERTICAL);

            // With a 1080 px screen, widthView 80, density 3 and sizedpiView 56, the row is 864 ×
            // 168 px and the container is 864 − 36 = 828 px wide.
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams((int)((width*widthView)/100), getPixels(sizedpiView));
            RelativeLayout.LayoutParams layoutParamContenedor = new RelativeLayout.LayoutParams((int)((width*widthView)/100)-getPixels(12), LayoutParams.MATCH_PARENT);
            layoutParamContenedor.setMargins(getPixels(6), getPixels(3), getPixels(6), getPixels(3));
            contenedor = new RelativeLayout(context);

            setLayoutParams(layoutParam);
            setBackgroundColor(Color.TRANSPARENT);

            image = new ImageView(context);
            layoutParamsImage.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParamsImage.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            layoutParamsImage.setMargins(getPixels(6), getPixels(6), getPixels(6), getPixels(6));


            image.setLayoutParams(layoutParamsImage);


            label = new TextView(context);
            label.setTextSize(sizeAddress);
            label.setTextColor(colorAddress);
            label.setGravity(Gravity.LEFT);
            // fontCustom stays null until TextCustomFont is set; TextView.setTypeface accepts null
            // and uses its default face.
            label.setTypeface(fontCustom);
            layoutParamsLabel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParamsLabel.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            layoutParamsLabel.setMargins(getPixels(textLeftMargin), getPixels(0), getPixels(0), getPixels(0));
            label.setLayoutParams(layoutParamsLabel);

            // The image is added before the label, so the label is drawn on top of it where the
            // two overlap.
            addView(contenedor, layoutParamContenedor);
            contenedor.addView(image);
            contenedor.addView(label);

        }

    }


    /**
     * Serves the same CustomAdapterView for the closed spinner (getView) and for each drop-down
     * entry (getDropDownView). A recycled view is reused by resetting its label and starting a new
     * Glide load into its ImageView. Glide replaces any earlier load pending on that view, so a
     * reused row does not later show a previous row's image.
     */
    public class CustomAdapter extends ArrayAdapter<Row> {
        private List<Row> objects;
        private Context context;

        public CustomAdapter(Context context, List<Row> objects) {
            super(context, 0, objects);
            this.objects = objects;
            this.context = context;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            Row row = objects.get(position);
            final Uri uri_resource = getUri(row.getImage());
            // A recycled convertView is cast to CustomAdapterView, which holds because this
            // adapter only ever creates views of that type.
            if (convertView == null) {
                CustomAdapterView v = new CustomAdapterView(context);
                v.label.setText(row.getLabel());

                // Glide shows a light gray placeholder while loading. DiskCacheStrategy.ALL caches
                // both the source data and the resized result, so reopening the list avoids
                // downloading again.
                Glide.with(context)
                        .load(uri_resource)
                        .placeholder(new ColorDrawable(Color.parseColor("#E8E8E8")))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .into(v.image);

                convertView = v;
            } else {
                ((CustomAdapterView) convertView).label.setText(row.getLabel());

                Glide.with(context)
                        .load(uri_resource)
                        .placeholder(new ColorDrawable(Color.parseColor("#E8E8E8")))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .into(((CustomAdapterView) convertView).image);
            }

            return convertView;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = objects.get(position);
            final Uri uri_resource = getUri(row.getImage());
            if (convertView == null) {
                CustomAdapterView v = new CustomAdapterView(context);
                v.label.setText(row.getLabel());

                Glide.with(context)
                        .load(uri_resource)
                        .placeholder(new ColorDrawable(Color.parseColor("#E8E8E8")))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .into(v.image);

                convertView = v;

            } else {
                ((CustomAdapterView) convertView).label.setText(row.getLabel());


                Glide.with(context)
                        .load(uri_resource)
                        .placeholder(new ColorDrawable(Color.parseColor("#E8E8E8")))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .into(((CustomAdapterView) convertView).image);

            }

            return convertView;
        }
    }


    /**
     * Plain holder for one entry: its image string, its label and two indices set by Create.
     */
    public class Row {
        private String image;
        private String label;
        private int id;
        private int positionInit;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String value) {
            this.label = value;
        }

        public void setID(int value) {
            this.id = value;
        }

        public int getID() {
            return this.id;
        }

        public void setPositionInit(int value) {
            this.positionInit = value;
        }

        public int getPositionInit() {
            return this.positionInit;
        }
    }


    /**
     * url is the image string exactly as given in listImages, not the URI that getUri resolves for
     * loading.
     */
    @SimpleEvent(description = "")
    public void AfterSelecting(int selectionIndex, String url, String text2) {
        EventDispatcher.dispatchEvent(this, "AfterSelecting", selectionIndex, url, text2);
    }


    public Uri getUri(String source) {
        Uri uri = null;
        if (URLUtil.isValidUrl(source)) {
            uri = Uri.parse(source);
        } else {
            uri = getBitmapInventor(source);
        }
        return uri;
    }


    /**
     * In the companion, the name is resolved against the external-storage assets folder as a file
     * URI. Otherwise it becomes an android_asset URI, which points into the APK's assets. If
     * building the URI throws, the exception is swallowed and null is returned.
     */
    public Uri getBitmapInventor(String nameFile) {
        Uri imageUri = null;
        try {
            if (isRepl) {
                File imgFile = new File("/mnt/sdcard/AppInventor/assets/" + nameFile);
                imageUri = Uri.fromFile(imgFile);
            } else {
                imageUri = Uri.parse("file:///android_asset/" + nameFile);
            }

        } catch (Exception ex) {

        }
        return imageUri;
    }

}
