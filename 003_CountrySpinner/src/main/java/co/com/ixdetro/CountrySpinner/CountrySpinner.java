/*
 * An App Inventor extension that builds an Android Spinner in which each row shows an image next
 * to a text label, and places that spinner inside a HorizontalArrangement passed to Create. The
 * designer and block properties only store sizes, colors, font and a start index in fields.
 * CustomAdapterView reads those fields each time it builds a row view, so changes made after
 * Create reach only the row views built afterwards. Each row's image source goes through getUri
 * and is loaded by Glide. A tapped row raises OnClick with its 1-based position, image source and
 * label.
 */
package co.com.ixdetro.CountrySpinner;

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
import android.widget.ImageView;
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
import com.google.appinventor.components.common.PropertyTypeConstants;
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

@DesignerComponent(version = CountrySpinner.VERSION,
        description = "",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "https://drive.google.com/uc?export=download&id=16NoPY0S-eFv76lzLyaDkVgnr1QY7x0wC")

@SimpleObject(external = true)
@UsesLibraries(libraries = "glide-3.7.0.jar")
public class CountrySpinner extends AndroidNonvisibleComponent implements Component {
    /**
     * Referenced by the DesignerComponent annotation as the extension's version.
     */
    public final static int VERSION = 1;
    private static final String LOG_TAG = "";
    private ComponentContainer container;
    private Context context;
    private Activity activity;
    /**
     * True when running under the live-testing ReplForm. TextCustomFont and getBitmapInventor use
     * it to choose between files on the device's sdcard and assets packaged in the app.
     */
    private boolean isRepl = false;
    private HorizontalArrangement layout = null;
    private DisplayMetrics display;
    /**
     * Pixels per dp, read by getPixels for every dp-based size.
     */
    private float density;
    private int screenWidth;
    private int screenHeight;
    /**
     * rows, listView and adapter are replaced by each Create and stay null until the first one, so
     * DisplayDropdown before Create throws a NullPointerException.
     */
    private List<Row> rows;
    private Spinner listView;
    private CustomAdapter adapter;
    /**
     * Create resets this to true so the listener can skip the spinner's first, untapped selection
     * callback.
     */
    private boolean firstrun = true;
    /**
     * Row height in dp, for example 56 dp at density 2.0 gives 112 px.
     */
    private int sizedpiView = 56;
    private int colorBackground = Color.TRANSPARENT;
    /**
     * Row width as a percentage of the screen width, for example 80 on a 1080 px screen gives 864
     * px.
     */
    private float widthViewPorcent = 80;
    private int sizeImageX = 56;
    private int sizeImageY = 56;
    private int sizeText = 16;
    private int colorText = Component.COLOR_BLACK;
    /**
     * Label's left offset in dp inside each row.
     */
    private int textLeftMargin = 56;
    /**
     * Null until TextCustomFont runs.
     */
    private Typeface fontCustom;


    public CountrySpinner(ComponentContainer container) {
        super(container.$form());
        if (form instanceof ReplForm) {
            isRepl = true;
        }
        this.container = container;
        this.context = container.$context();
        Log.d(LOG_TAG, "CountrySpinner");
        // The container's context must be an Activity, or this cast throws.
        activity = (Activity) context;

        //Recupera las dimensiones de la pantalla
        display = context.getResources().getDisplayMetrics();
        // The screen size is read only once, here, and every row width is computed from these
        // stored values.
        screenWidth = display.widthPixels;
        screenHeight = display.heightPixels;
        //Obtiene la densidad de la patalla
        density = display.density;
    }

    /**
     * Builds a new Spinner and replaces everything inside the given arrangement with it, so
     * calling Create again discards the previous spinner. listText1 holds each row's image source
     * and listText2 its label; listText2 needs at least as many entries as listText1, or labels[i]
     * throws.
     */
    @SimpleFunction(description = "")
    public void Create(final HorizontalArrangement input, final YailList listText1, final YailList listText2) {

        String[] images = listText1.toStringArray();
        String[] labels = listText2.toStringArray();

        listView = new Spinner(context);
        firstrun = true;

        rows = null;
        // One Row is built per image source, and the list is sized to match.
        rows = new ArrayList<Row>(images.length);
        Row row = null;

        for (int i = 0; i < images.length; i++) {
            row = new Row();
            row.setImage(images[i]);
            row.setLabel(labels[i]);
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
            // Android also calls this for the spinner's initial selection when it is first laid
            // out; that call raises no OnClick, as no row was tapped. Positions are reported to
            // OnClick counting from 1, e.g. the first row gives 1.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (firstrun) {
                    firstrun = false;
                    return;
                }
                listView.setSelection(position);
                // Example: tapping the third row gives position 2, so OnClick gets 3 along with
                // that row's image source and label.
                OnClick(position + 1, rows.get(position).getImage(), rows.get(position).getLabel());
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // The spinner fills the arrangement, and removeAllViews first drops whatever it held,
        // including a spinner from an earlier Create.
        ViewGroup.LayoutParams tpr = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup horizontalarra = (ViewGroup) input.getView();
        horizontalarra.removeAllViews();

        horizontalarra.addView(listView, tpr);

    }

    @SimpleFunction(description = "")
    public void DisplayDropdown() {
        // Opens the dropdown as if the spinner were tapped.
        listView.performClick();
    }

    /**
     * Selected index counting from 0. It is kept so a Create that runs later can apply it.
     */
    int indexValue = 0;

    @SimpleProperty(description = "", category = PropertyCategory.BEHAVIOR)
    public void SelectionIndex(int index) {
        // Converts from the blocks' 1-based index, so SelectionIndex(1) selects the first row at
        // 0. If the spinner already exists and its listener has passed its first call, this change
        // of selection reaches onItemSelected and raises OnClick.
        indexValue = index - 1;

        if (listView != null) {
            listView.setSelection(indexValue);
        }
    }

    @DesignerProperty(editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_FLOAT, defaultValue = "56")
    @SimpleProperty()
    public void HightView(int value) {
        // Stored in dp; only row views built later use the new height.
        sizedpiView = value;
    }

    @DesignerProperty(editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_FLOAT, defaultValue = "56")
    @SimpleProperty()
    public void TextLeftMargin(int value) {
        // Stored in dp and converted by getPixels when a row's label is laid out.
        textLeftMargin = value;
    }


    @DesignerProperty(editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_FLOAT, defaultValue = "80")
    @SimpleProperty()
    public void WidthView(float value) {
        // Percentage of screen width, not pixels.
        widthViewPorcent = value;
    }

    @DesignerProperty(editorType = PropertyTypeConstants.PROPERTY_TYPE_COLOR, defaultValue = "&H00000000")
    @SimpleProperty(description = "")
    public void ColorBackground(int color) {
        // Painted as the background of each whole row view.
        colorBackground = color;
    }

    @DesignerProperty(editorType = PropertyTypeConstants.PROPERTY_TYPE_ASSET, defaultValue = "")
    @SimpleProperty()
    public void TextCustomFont(String pathTextFont) {
        String pathArchivos = "";
        try {
            // In the live-testing app, fonts are read as files from the sdcard assets folder. A
            // built app reads them from its packaged assets.
            if (isRepl) {
                pathArchivos = "/mnt/sdcard/AppInventor/assets/" + pathTextFont;
                fontCustom = Typeface.createFromFile(pathArchivos);
            } else {
                pathArchivos = pathTextFont;
                fontCustom = Typeface.createFromAsset(context.getAssets(), pathArchivos);
            }
        } catch (Exception ex) {
            // Any failure to load the font falls back to the system default typeface instead of
            // raising an error.
            fontCustom = Typeface.DEFAULT;
        }

    }


    @DesignerProperty(editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_FLOAT, defaultValue = "14")
    @SimpleProperty()
    public void TextSize(int value) {
        // Label text size, passed directly to TextView.setTextSize, which treats it as sp.
        sizeAddress = value;
    }

    int sizeAddress = 14;

    @DesignerProperty(editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_FLOAT, defaultValue = "0.5")
    @SimpleProperty()
    public void FlagSize(float value) {
        // Fraction of the image slot's base width, see CustomAdapterView.
        sizeCapitalLetter = value;
    }

    float sizeCapitalLetter = 0.5f;


    @DesignerProperty(editorType = PropertyTypeConstants.PROPERTY_TYPE_COLOR, defaultValue = Component.DEFAULT_VALUE_COLOR_BLACK)
    @SimpleProperty(description = "")
    public void TextColor(int color) {
        colorAddress = color;
    }

    int colorAddress = Component.COLOR_BLACK;


    /**
     * Converts dp to pixels and truncates the result. For example, 3 dp at density 1.5 is 4.5,
     * which becomes 4 px.
     */
    private int getPixels(int dp) {
        return (int) (dp * density);
    }

    /**
     * A single row's view: an outer RelativeLayout sized to the row, and an inner container
     * holding the image and the label. Every size, color and font comes from the outer fields at
     * the moment the view is built.
     */
    class CustomAdapterView extends RelativeLayout {

        public ImageView image = null;
        public TextView label = null;
        public RelativeLayout contenedor;
        public RoundCornerLayout framelayoutRound;
        public GradientDrawable shape;
        RelativeLayout.LayoutParams layoutParamsImage;
        RelativeLayout.LayoutParams layoutParamsLabel;


        public CustomAdapterView(Context context) {
            super(context);

            // Image width is 30% of the screen width minus 12 dp, scaled by FlagSize. Example:
            // 1080 px wide at density 2 gives (324 - 24) * 0.5 = 150 px, and the height wraps the
            // loaded image.
            layoutParamsImage = new RelativeLayout.LayoutParams((int) ((screenWidth * 0.3 - getPixels(12)) * sizeCapitalLetter), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsLabel = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


            setGravity(Gravity.CENTER_VERTICAL);

            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams((int) (screenWidth * widthViewPorcent / 100), getPixels(sizedpiView));
            // The inner container is 12 dp narrower than the row, and its 6 dp left and right
            // margins center it. Its 3 dp top and bottom margins inset it within the row height.
            RelativeLayout.LayoutParams layoutParamContenedor = new RelativeLayout.LayoutParams((int) (screenWidth * widthViewPorcent / 100) - getPixels(12), ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParamContenedor.setMargins(getPixels(6), getPixels(3), getPixels(6), getPixels(3));

            contenedor = new RelativeLayout(context);

            setBackgroundColor(colorBackground);

            this.setLayoutParams(layoutParam);

            image = new ImageView(context);

            layoutParamsImage.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParamsImage.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            layoutParamsImage.setMargins(getPixels(6), getPixels(6), getPixels(6), getPixels(6));

            image.setLayoutParams(layoutParamsImage);


            label = new TextView(context);
            label.setTextSize(sizeAddress);
            label.setTextColor(colorAddress);
            label.setGravity(Gravity.LEFT);
            label.setTypeface(fontCustom);
            layoutParamsLabel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParamsLabel.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            // The image and the label are both pinned to the container's left edge, so this margin
            // alone sets where the text starts. It must exceed the image width plus the image's 6
            // dp margin, or the two overlap.
            layoutParamsLabel.setMargins(getPixels(textLeftMargin), getPixels(0), getPixels(0), getPixels(0));

            label.setLayoutParams(layoutParamsLabel);

            addView(contenedor, layoutParamContenedor);
            contenedor.addView(image);
            contenedor.addView(label);

        }


    }


    /**
     * One spinner entry: its image source, passed to getUri, and its label text. Create sets both
     * id and positionInit to the row's index counting from 0.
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
            id = value;
        }

        public int getID() {
            return id;
        }

        public void setPositionInit(int value) {
            positionInit = value;
        }

        public int getPositionInit() {
            return positionInit;
        }


    }


    @SimpleEvent(description = "")
    public void OnClick(int id, String url, String text2) {

        // Hands the values to the App Inventor runtime, which runs the OnClick event block with
        // them.
        EventDispatcher.dispatchEvent(this, "OnClick", id, url, text2);
    }


    /**
     * A string that passes as a valid URL is parsed as-is. Anything else is treated as the name of
     * an asset file.
     */
    public Uri getUri(String source) {
        Uri uri = null;
        if (URLUtil.isValidUrl(source)) {
            uri = Uri.parse(source);
        } else {
            uri = getBitmapInventor(source);
        }


        return uri;

    }


    public Uri getBitmapInventor(String nameFile) {

        Uri imageUri = null;
        try {
            // The live-testing app reads assets from the sdcard folder, while a built app points
            // at the packaged assets through the android_asset file URI.
            if (isRepl) {
                File imgFile2 = new File("/mnt/sdcard/AppInventor/assets/" + nameFile);
                imageUri = Uri.fromFile(imgFile2);
            } else {
                imageUri = Uri.parse("file:///android_asset/" + nameFile);
            }

        } catch (Exception ex) {
        }

        // Null if building the Uri threw, since the exception is swallowed.
        return imageUri;
    }


    /**
     * Backs the spinner with the Row list. getView builds the closed spinner's face and
     * getDropDownView builds each dropdown entry, both using the same row layout. A fresh
     * CustomAdapterView is built only when nothing is offered for reuse. Otherwise the offered
     * view is cast to CustomAdapterView and only its label and image are refreshed.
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
            if (convertView == null) {
                CustomAdapterView v = new CustomAdapterView(context);
                v.label.setText(row.getLabel());
                // Shows a light gray placeholder while the image loads, and caches it on disk and
                // in memory. Loading into an ImageView that is being reused replaces any earlier
                // Glide request for that view.
                Glide.with(context).load(getUri(row.getImage()))
                        .placeholder(new ColorDrawable(Color.parseColor("#E8E8E8")))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .into(v.image);
                convertView = v;
            } else {
                ((CustomAdapterView) convertView).label.setText(row.getLabel());
                Glide.with(context).load(getUri(row.getImage()))
                        .placeholder(new ColorDrawable(Color.parseColor("#E8E8E8")))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .into(((CustomAdapterView) convertView).image);


            }

            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Same steps as getDropDownView. This view is what the closed spinner shows for the
            // selected row.
            Row row = objects.get(position);
            if (convertView == null) {
                CustomAdapterView v = new CustomAdapterView(context);
                v.label.setText(row.getLabel());
                Glide.with(context).load(getUri(row.getImage()))
                        .placeholder(new ColorDrawable(Color.parseColor("#E8E8E8")))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .into(v.image);
                convertView = v;
            } else {
                ((CustomAdapterView) convertView).label.setText(row.getLabel());
                Glide.with(context).load(getUri(row.getImage()))
                        .placeholder(new ColorDrawable(Color.parseColor("#E8E8E8")))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .into(((CustomAdapterView) convertView).image);

            }

            return convertView;
        }
    }
}
