/*
 * Collects a text string and its styling in a dialog, then turns them into a TextSticker_mbh
 * placed on a card editor. The listeners wired in onCreate and in its three helper methods only
 * write fields: color, alignment code, font style code, font index and alpha. addSticker reads all
 * of them once, when the add button is pressed with non-empty text. The which string picks the
 * target: an "l" sends the sticker to CreateCard_Landscape's static sticker_view and a "p" to
 * CreateCard_potrait's sticker_view2, after which the dialog dismisses itself.
 */
package valbenix.employee_idcard.businesscardmaker_logomaker.Dialogs_Package;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import valbenix.employee_idcard.businesscardmaker_logomaker.Adapters_Package.Adapter_forfonts;
import valbenix.employee_idcard.businesscardmaker_logomaker.Createcard_Package.CreateCard_Landscape;
import valbenix.employee_idcard.businesscardmaker_logomaker.Createcard_Package.CreateCard_potrait;
import valbenix.employee_idcard.businesscardmaker_logomaker.R;
import valbenix.employee_idcard.businesscardmaker_logomaker.RecyclerViewonClick_Package.RecyclerTouchListener;
import valbenix.employee_idcard.businesscardmaker_logomaker.StickerView_lib_Package.TextSticker_mbh;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Dialog_Addtext extends Dialog {

    ImageView img_bold,img_italic,img_normal,img_left,img_center,img_right,imgcolorselect;
    Button btnadd;
    private ImageView img_font;
    Context context;
    String thistext = "text";
    // alignment codes: "l" left, "c" center, "r" right
    String thisalignment = "c";
    Typeface typeface = null;
    private RecyclerView recyclerView;
    /**
     * Asset file names of the selectable fonts. The same array feeds the adapter, so a tapped list
     * position indexes straight back into it in addSticker; for example, position 9 loads
     * "ff11.ttf".
     */
    static String[] fontarray = {"ff1.ttf","ff2.ttf", "ff3.ttf", "ff4.ttf", "ff5.ttf", "ff6.ttf", "ff7.ttf", "ff8.ttf", "ff9.ttf", "ff11.ttf", "ff12.ttf", "ff13.ttf", "ff14.ttf", "ff15.ttf", "ff16.ttf", "ff17.ttf", "ff18.ttf", "ff19.ttf", "ff20.ttf"};
    /**
     * Only seeds the color picker's starting color; the sticker's color comes from thiscolor
     * instead.
     */
    private int DefaultColor = Color.BLACK;
    /**
     * thiscolor keeps Java's default 0 until the picker's OK is pressed, and thisfont_value
     * defaults to 0, the first font in fontarray.
     */
    int thisfont_value,thiscolor;
    /**
     * which is tested with contains in addSticker, so it selects the editor by the letters it
     * holds rather than by an exact value.
     */
    String thisfont_path,which;
    private Adapter_forfonts adaptermain;
    // font style codes: "n" normal, "b" bold, "i" italic, "f" font from assets
    private String thisfontstyle = "n" ;
    private EditText ed_name;
    /**
     * Opacity handed to the sticker; every seek bar move replaces it.
     */
    private int thisalpha = 250;
     SeekBar seekBar;
     int thislinespacing;
    /**
     * Only stores the arguments; views are looked up later in onCreate.
     */
    public Dialog_Addtext(Context context,String which) {
        super(context);
        this.context = context;
        this.which = which;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addtext_layout);

        img_bold  = findViewById(R.id.imgbold);
        img_italic  = findViewById(R.id.imgitalic);
        img_normal  = findViewById(R.id.imgnormal);
        img_left  = findViewById(R.id.imgalinleft);
        img_center  = findViewById(R.id.imgalincenter);
        img_right  = findViewById(R.id.imgalinright);
        btnadd  = findViewById(R.id.btnadd);
        imgcolorselect  = findViewById(R.id.imgcolor);
        img_font  = findViewById(R.id.imgfont);
        seekBar = findViewById(R.id.seekBarline);
        ed_name = findViewById(R.id.editTextname);

        recyclerView = findViewById(R.id.recyclerView);
        // Horizontal strip of font previews that the style buttons show or hide.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adaptermain = new Adapter_forfonts(fontarray, fontarray.length, context);
        recyclerView.setAdapter(adaptermain);
        // A tap on a font item is the only place the style becomes "f". The tapped index stays
        // stored even after a switch to bold, italic or normal.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(context, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                thisfontstyle = "f";
                thisfont_value = position;
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));


        btnadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With empty text the dialog stays open, shows an error on the field and adds no
                // sticker.
                if(ed_name.getText().toString().isEmpty()){
                    ed_name.setError("enter text");
                }else{
                    addSticker(ed_name.getText().toString());
                    // Runs after addSticker returns, including when the sticker could not be
                    // placed and the exception was swallowed there.
                    Dialog_Addtext.this.dismiss();
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The progress value is stored as-is in whatever range the layout gives the bar, and
            // fromUser is ignored.
            thisalpha = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // These must run after the findViewById calls above, since they set initial tints and
        // attach listeners to those views.
        funchangecolor();
        funchangealignment();
        funchangefontstyle();
    }

    public void funchangecolor(){
        imgcolorselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at DefaultColor every time, not at the last chosen color.
                // Cancel leaves thiscolor unchanged.
                AmbilWarnaDialog ambilWarnaDialog = new AmbilWarnaDialog(context, DefaultColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        thiscolor = color;
                    }
                });
                ambilWarnaDialog.show();
            }
        });
    }


    public void funchangealignment(){
        // The accent tint marks the selected button and white marks the others. Each click below
        // reapplies all three tints, so exactly one stays highlighted.
        img_left.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent));
        img_center.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
        img_right.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));

        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thisalignment="l";
                img_left.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent));
                img_center.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
                img_right.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
            }
        });

        img_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thisalignment="c";

                img_left.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
                img_center.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent));
                img_right.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
            }
        });

        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thisalignment = "r";

                img_left.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
                img_center.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
                img_right.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent));
            }
        });
    }

    /**
     * Four buttons share one highlight scheme. Normal, italic and bold hide the font strip and set
     * their own code. The font button only shows the strip and highlights itself, leaving
     * thisfontstyle unchanged until a list item is tapped.
     */
    public void funchangefontstyle(){
        img_normal.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent));
        img_italic.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
        img_bold.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
        img_font.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));

        img_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.GONE);
                thisfontstyle="n";

                img_normal.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent));
                img_italic.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
                img_bold.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
                img_font.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
            }
        });

        img_italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.GONE);
                thisfontstyle="i";

                img_normal.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
                img_italic.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent));
                img_bold.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
                img_font.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
            }
        });

        img_bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.GONE);
                thisfontstyle="b";

                img_normal.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
                img_italic.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
                img_bold.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent));
                img_font.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
            }
        });

        img_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.VISIBLE);

                img_normal.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
                img_italic.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
                img_bold.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorwhite));
                img_font.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent));
            }
        });


    }

    /**
     * Builds one sticker from the current field values, so the result reflects whatever the
     * listeners last wrote.
     */
    public void addSticker(String sticker_text) {

        TextSticker_mbh textSticker = new TextSticker_mbh(context);
        textSticker.setText(sticker_text);
        textSticker.setTextColor(thiscolor);
        textSticker.setMaxTextSize(20);
        textSticker.setMinTextSize(10);

        // An empty code is reset to "c" and centered, and unknown codes also fall back to center.
        // ALIGN_NORMAL and ALIGN_OPPOSITE follow the layout direction, giving left and right for
        // left-to-right text.
        if(thisalignment.isEmpty()){
            thisalignment="c";
            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        }else if(thisalignment.equals("l")){
            textSticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
        }else if(thisalignment.equals("r")){
            textSticker.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
        }else if(thisalignment.equals("c")){
            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        }else{
            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        }


        // Same fallback pattern as alignment. For "f", createFromAsset loads
        // fontarray[thisfont_value] on each call.
        if(thisfontstyle.isEmpty()){
            thisfontstyle = "n";
            textSticker.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }else if(thisfontstyle.equals("b")){
            textSticker.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else if(thisfontstyle.equals("i")){
            textSticker.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        }else if(thisfontstyle.equals("n")){
            textSticker.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }else if(thisfontstyle.equals("f")){
            // thisfont_value is always a position from the adapter built on fontarray, so it stays
            // within the array.
            textSticker.setTypeface(Typeface.createFromAsset(context.getAssets(), fontarray[thisfont_value]));
        }else{
            textSticker.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // The same alpha is passed through two separate sticker methods, setAlpha and
        // setalphavalue.
        textSticker.setAlpha(thisalpha);

        // Called after the text, typeface and size bounds are set, so it works with their final
        // values.
        textSticker.resizeText();
        textSticker.setalphavalue(thisalpha);

        // The two contains checks are independent, so a which holding both letters reaches both
        // branches. Any exception from either add, such as one caused by a null static view, is
        // caught and ignored, and the sticker is then simply not placed.
        if(which.contains("l")){
                try {
                    CreateCard_Landscape.sticker_view.addSticker(textSticker);

                }catch (Exception e){}
        }
        if(which.contains("p")){

            try {
                CreateCard_potrait.sticker_view2.addSticker(textSticker);
            }catch (Exception e){

            }
        }

    }

}
