/*
 * Scales a fixed table of layout sizes, drawn for a 1920-pixel-wide screen at 160 dpi, to the
 * screen the app runs on. Every size is computed as value * (width / 1920) / (dpi / 160), so one
 * factor is applied to every entry. setSystemParameter uses that factor on the width and dpi
 * passed to it and pushes a few shared sizes (hint, focus padding, book margin, round progress
 * stroke) into Constant's static setters. Each get...ParameAdapter method instead reads width and
 * dpi from Constant on every call and fills a new entity object for one screen or widget.
 */
package com.privoza.dictatetv.util;

import com.privoza.dictatetv.ui.common.Constant;
import com.privoza.dictatetv.ui.entity.BookItemParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.DeFineParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.DialogParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.DictateParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.FinishParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.LessonGridItemParameterEntity;
import com.privoza.dictatetv.ui.entity.LessonItemParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.LessonListParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.LoginParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.MainParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.PayParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.PersonalParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.QrcodeParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.ShelfParameterAdapterEntity;
import com.privoza.dictatetv.ui.entity.WordListParameterAdapterEntity;

/**
 * Holds no per-screen state besides the constant reference values below, so one instance serves
 * every caller and every getter can be called any number of times.
 */
public class DpiUtil {

    /**
     * Public and static, so any code can read or replace the shared object directly; getInstance
     * only fills it when it is still null.
     */
    public static DpiUtil instance = null;

    /**
     * Creates the object on the first call that finds instance null and returns that same object
     * afterwards, so all callers share one set of reference values.
     */
    public static DpiUtil getInstance() {

        if(instance==null){
            instance = new DpiUtil();
        }

        return instance;
    }

    /**
     * Reference screen: the factor divides by these two, so a 1920-wide, 160-dpi screen gets
     * factor 1 and every size comes out unchanged. For width 3840 at dpi 320 the factor is
     * (3840/1920)/(320/160) = 2/2 = 1 as well.
     */
    private float ScreenWidth_Normal = 1920;
    private int Dpi_Normal = 160;
    /**
     * Read only by setSystemParameter, which passes the scaled value to Constant rather than into
     * an entity.
     */
    private float BookListFocusPadding_Normal = 24;

    /**
     * Main-screen sizes; getMainParameAdapter scales each of these, together with the operator
     * logo fields below, into MainParameterAdapterEntity.
     */
    private float MainTabTvSize_Normal =36;
    private float MainMySize_Normal =66;
    private float AppNameSize_Normal =40;
    private float AppLogoSize_Normal =76;
    /**
     * These operator logo fields lack the _Normal suffix but are scaled with the same factor as
     * every other field.
     */
    private float OperatorLogo1WidthSize =240;
    private float OperatorLogo2WidthSize =60;
    private float OperatorLogoHeightSize =50;
    private float OperatorLogoPaddingSize =32;
    private float OperatorBottomLogoWidthSize =180;
    private float OperatorBottomLogoHeightSize =50;
    private float OperatorBottomLogoPaddingRightSize =120;
    private float OperatorBottomLogoPaddingBottomSize =30;

    /**
     * Scaled into the main entity's title size; at factor 0.5 this 90 becomes 45.
     */
    private float MainTitleSize_Normal =90;

    /**
     * Book-item values, all read by getItemParameAdapter; the LR and TB padding pair is scaled
     * separately, so their 12:2 ratio holds on every screen.
     */
    private float BookItemHintTvPaddingLRSize_Normal =12;
    private float BookItemHintTvPaddingTBSize_Normal =2;
    private float BookItemHintTvSize_Normal =24;
    private float BookItemTvSize_Normal =26;
    private float BookItemTvTopSize_Normal = 4;
    private float BookItemBgWidthSize_Normal = 40;
    private float BookItemBgHeightSize_Normal = 80;
    private float BookItemBgTopSize_Normal = 40;
    private float BookItemBgBottomSize_Normal = 10;
    private float BookItemIvWidthSize_Normal = 65;
    private float BookItemIvTopSize_Normal = 28;
    private float BookItemIvRightSize_Normal = 44;

    /**
     * Personal-screen values read by getPersonalParameAdapter; the three left offsets at 74-76 go
     * to separate setters on the same entity.
     */
    private float PersonalTitleSize_Normal = 64;
    private float PersonalTitleTvSize_Normal = 40;
    private float PersonalBtnWidthSize_Normal = 320;
    private float PersonalBtnTvSize_Normal = 36;
    private float PersonalLogoSize_Normal = 64;
    private float PersonalExitTvSize_Normal = 28;
    private float PersonalExitWidthSize_Normal = 160;

    private float PersonalLeftSize_Normal = 200;
    private float PersonalTabLeftSize_Normal = 50;
    private float PersonalExitLeftSize_Normal = 16;

    /**
     * Shelf button width and height, the only two values getShelfParameAdapter sets.
     */
    private float ShelfBtnWidthSize_Normal =80;
    private float ShelfBtnHeightSize_Normal =170;

    /**
     * Lesson-item values scaled by getLessonItemParameAdapter; width 224 and height 170 keep their
     * ratio because both use the same factor.
     */
    private float LessonItemWidthSize_Normal = 224;
    private float LessonItemHeightSize_Normal = 170;
    private float LessonItemNumSize_Normal = 48;
    private float LessonItemIvSize_Normal = 34;
    private float defineItemIvSize_Normal = 24;
    private float LessonItemTvSize_Normal = 30;
    private float LessonItemPaddingSize_Normal = 24;
    private float LessonItemTvHeightSize_Normal = 100;
    private float LessonItemIvPaddingSize_Normal = 8;

    /**
     * Left, top and right values returned by getDefineParameAdapter; left and right are equal, so
     * the scaled results stay equal too.
     */
    private float DefineLeftSize_Normal = 240;
    private float DefineTopSize_Normal = 40;
    private float DefineRightSize_Normal = 240;

    /**
     * Lesson-list values read by getLessonListParameAdapter; no _Normal suffix, same scaling.
     */
    private float LessonListTvHeightSize = 80;
    private float LessonListTvSize = 32;
    private float LessonListMenuSize = 100;
    private float LessonListBtnWidthSize = 300;
    private float LessonListBtnHeightSize = 60;
    private float LessonListBtnTvSize = 32;
    private float LessonListBtnPaddingSize = 34;

    /**
     * Grid-item values read by getLessonGridItemParame; the margin of 0 scales to 0 on every
     * screen with a finite, non-zero factor.
     */
    private float LessonListNewContentHeightSize = 268;
    private float LessonListNewContentMarginSize = 0;
    private float LessonListNewFlowPaddingSize = 57;
    private float LessonListNewFlowSpaceSize = 24;
    private float LessonListNewTvSize = 24;
    private float LessonListNewStarSize = 40;
    private float LessonListNewStarMarginSize = 10;

    /**
     * Word-list values; getWordListParameAdapter passes the content, bottom, button and item
     * groups into WordListParameterAdapterEntity.
     */
    private float WordListContentLeftSize = 160;
    private float WordListContentTopSize = 30;
    private float WordListContentRightSize = 160;

    private float WordListBottomWidthSize = 560;
    private float WordListBottomHeightSize = 140;
    private float WordListBottomTopSize = 40;
    private float WordListBottomPaddingSize = 26;

    private float WordListBtnTvSize = 48;

    private float WordListItemHeightSize = 100;
    private float WordListItemLeftSize = 32;
    private float WordListItemTopSize = 16;
    private float WordListItemTvSize = 36;

    private float WordListTvSize = 20;
    private float WordListItemVerticalSize = 12;
    private float WordListItemHorizontalSize = 30;

    private float WordListHolHeightSize = 180;

    private float StartTvTopSize = 20;

    /**
     * Dictation-screen values, scaled together by getDictateParameAdapter into one entity.
     */
    private float DictatePbTopSize = 24;
    private float DictatePbRightSize = 46;
    private float DictatePbWidthSize = 240;
    private float DictatePbTvSize = 30;
    private float DictatePbTvWidthSize = 144;

    private float DictateContentWidthSize = 900;
    private float DictateContentHeightSize = 520;
    private float DictateContentTopSize = 80;
    private float DictateContentWordTvSize = 100;
    private float DictateContentTvSize = 40;
    private float DictateContentTimeSize = 50;

    private float DictateBtnBottomSize = 100;
    private float DictateBtnLeftSize = 40;
    private float DictateBtnPlayWidthSize = 230;
    private float DictateBtnPlayPaddingSize = 46;
    private float DictateBtnLastWidthSize = 160;
    private float DictateBtnLastPaddingSize = 36;

    private float DictateMenuBottomSize = 20;
    private float DictateMenuWidthSize = 180;
    private float DictateMenuHeightSize = 72;
    private float DictateMenuLeftSize = 170;
    private float DictateMenuTvSize = 30;
    private float DictateMenuIvLeftSize = 10;
    private float DictateMenuSeeIvWidthSize = 36;
    private float DictateMenuSeeIvHeightSize = 22;
    private float DictateMenuReadIvWidthSize = 26;
    private float DictateMenuReadIvHeightSize = 24;
    private float DictateMenuSpaceNumTvSize = 50;

    /**
     * Read only by setSystemParameter, which hands the scaled stroke to Constant instead of the
     * dictation entity.
     */
    private float DictateRoundPbStrokeSize = 80;

    /**
     * Login-screen values read by getLoginParameAdapter; the square 360 by 360 code area stays
     * square after scaling.
     */
    private float LoginWxTvSize = 50;
    private float LoginWxTvBottomSize = 80;
    private float LoginWxTvLeftSize = 50;
    private float LoginCodeWidthSize = 360;
    private float LoginCodeHeightSize = 360;
    private float LoginContentHeightSize = 440;
    private float LoginContentLeftSize = 80;
    private float LoginContentTvBigSize = 40;
    private float LoginContentTvSmallSize = 30;

    /**
     * Values read by getQrcodeParameAdapter; width and height are equal so the scaled image area
     * remains square.
     */
    private float QrcodeTitleTvSize = 50;
    private float QrcodeIvWidthSize = 360;
    private float QrcodeIvHeightSize = 360;
    private float QrcodeIvTopSize = 40;
    private float QrcodeInfoTvSize = 44;
    private float QrcodeInfoTvTopSize = 50;

    /**
     * Values read by getPayParameAdapter; the 440 by 440 code area scales with one factor and
     * stays square.
     */
    private float PayTitleTvSize = 56;
    private float PayTitleTvBottomSize = 40;
    private float PayCodeWidthSize = 440;
    private float PayCodeHeightSize = 440;
    private float PayInfoTvSize = 44;
    private float PayInfoTvTopSize = 40;

    /**
     * Values read by getFinishParameAdapter into FinishParameterAdapterEntity.
     */
    private float FinishTvSize = 40;
    private float FinishTvTopSize = 20;
    private float FinishBtnWidthSize = 150;
    private float FinishBtnBottomSize = 30;
    private float FinishBtnLeftSize = 60;

    /**
     * Dialog values read by getDialogParameAdapter; DialogViewWidthSize feeds the button left
     * margin setter, not a width setter.
     */
    private float DialogTotalWidthSize = 700;
    private float DialogTotalHeightSize = 480;
    private float DialogTitleHeightSize = 140;
    private float DialogTitleTvHeightSize = 90;
    private float DialogTitleTvSize = 44;
    private float DialogLogoSize = 110;
    private float DialogLogoLeftSize = 60;
    private float DialogContentMarginLeftSize = 40;
    private float DialogContentMarginTopSize = 20;
    private float DialogContentTvSize = 34;
    private float DialogBottomHeightSize = 70;
    private float DialogBottomMarginSize = 20;
    private float DialogViewWidthSize = 20;

    /**
     * Hint text and button values, read only by setSystemParameter and stored through Constant's
     * setters.
     */
    private float HintTvSize = 56;
    private float HintBtnWidthSize = 340;
    private float HintBtnHeightSize = 80;
    private float HintBtnTopSize = 60;
    private float HintBtnTvSize = 36;

    /**
     * Read only by setSystemParameter, which stores the scaled value as Constant's book item top
     * margin.
     */
    private float BookItemTopMargin = 30;

    /**
     * Takes width and dpi as arguments rather than reading them from Constant, and writes eight
     * scaled values into Constant. Nothing is returned, and nothing in this method stores width or
     * dpi themselves, so the getters' factor depends on what Constant holds, not on this call.
     */
    public void setSystemParameter(int width,float dpi){

        // dpi is a float, so this is float division even though Dpi_Normal is an int. For dpi 240
        // this gives 1.5; a dpi of 0 gives 0, and every later division by it yields Infinity, or
        // NaN when the numerator is also 0.
        float dpinum = dpi/Dpi_Normal;
        // The int width is promoted to float because ScreenWidth_Normal is a float, so no
        // truncation happens: 1280 / 1920 = 0.6667.
        float widthnum = width/ScreenWidth_Normal;

        // Multiply first, then divide: for width 1280 and dpi 240, 24 * 0.6667 = 16, then 16 / 1.5
        // = 10.67. All eight setters here use this same order and factor.
        Constant.setBook_item_focus_padding(BookListFocusPadding_Normal * widthnum / dpinum);
        Constant.setHint_tv_size(HintTvSize * widthnum / dpinum);
        Constant.setHint_btn_width_size(HintBtnWidthSize * widthnum / dpinum);
        Constant.setHint_btn_height_size(HintBtnHeightSize * widthnum / dpinum);
        Constant.setHint_btn_top_size(HintBtnTopSize * widthnum / dpinum);
        Constant.setHint_btn_tv_size(HintBtnTvSize * widthnum / dpinum);

        // Scaled independently of the hint values above; at width 1280, dpi 160 the factor is
        // 0.6667 and 30 becomes 20.
        Constant.setBook_item_margin_top(BookItemTopMargin * widthnum / dpinum);

        // Scaled here rather than in getDictateParameAdapter; at factor 0.5 the 80 stroke becomes
        // 40.
        Constant.setRound_pb_stroke(DictateRoundPbStrokeSize * widthnum / dpinum);

    }

    /**
     * Builds a new MainParameterAdapterEntity on each call, so callers each own the object they
     * receive and changes to one do not affect another. Thirteen values are scaled with the shared
     * factor.
     */
    public MainParameterAdapterEntity getMainParameAdapter(){

        // Unlike setSystemParameter, the factor here comes from Constant's current width and dpi
        // at call time, so calling this before Constant holds them uses whatever values it has
        // then.
        float dpinum = Constant.getDpi()/Dpi_Normal;
        float widthnum = Constant.getWidth()/ScreenWidth_Normal;

        MainParameterAdapterEntity mainParameAdapterEntity = new MainParameterAdapterEntity();
        // Example at width 1280, dpi 160: factor 0.6667, so the tab text size 36 becomes 24 and
        // the app logo 76 becomes 50.67.
        mainParameAdapterEntity.setMain_tab_tv_size(MainTabTvSize_Normal * widthnum / dpinum);
        mainParameAdapterEntity.setApplogo_size(AppLogoSize_Normal * widthnum / dpinum);
        mainParameAdapterEntity.setAppname_size(AppNameSize_Normal * widthnum / dpinum);
        mainParameAdapterEntity.setMain_title_size(MainTitleSize_Normal * widthnum / dpinum);
        mainParameAdapterEntity.setMain_my_size(MainMySize_Normal * widthnum / dpinum);

        // The operator top logo and bottom logo sizes are all scaled with the same factor as the
        // title and tab values above.
        mainParameAdapterEntity.setOperatorlogo1_width_size(OperatorLogo1WidthSize * widthnum / dpinum);
        mainParameAdapterEntity.setOperatorlogo2_width_size(OperatorLogo2WidthSize * widthnum / dpinum);
        mainParameAdapterEntity.setOperatorlogo_height_size(OperatorLogoHeightSize * widthnum / dpinum);
        mainParameAdapterEntity.setOperatorlogo_padding_size(OperatorLogoPaddingSize * widthnum / dpinum);
        mainParameAdapterEntity.setOperatorbottomlogo1_width_size(OperatorBottomLogoWidthSize * widthnum / dpinum);
        mainParameAdapterEntity.setOperatorbottomlogo1_height_size(OperatorBottomLogoHeightSize * widthnum / dpinum);
        mainParameAdapterEntity.setOperatorbottomlogo1_paddingright_size(OperatorBottomLogoPaddingRightSize * widthnum / dpinum);
        mainParameAdapterEntity.setOperatorbottomlogo1_paddingbottom_size(OperatorBottomLogoPaddingBottomSize * widthnum / dpinum);


        return mainParameAdapterEntity;

    }

    /**
     * Returns a new BookItemParameterAdapterEntity with twelve scaled values; the factor is
     * recomputed from Constant each call.
     */
    public BookItemParameterAdapterEntity getItemParameAdapter(){
        float dpinum = Constant.getDpi()/Dpi_Normal;
        float widthnum = Constant.getWidth()/ScreenWidth_Normal;

        BookItemParameterAdapterEntity itemParameAdapterEntity = new BookItemParameterAdapterEntity();

        itemParameAdapterEntity.setItem_hint_paddinglr_size(BookItemHintTvPaddingLRSize_Normal * widthnum / dpinum);
        itemParameAdapterEntity.setItem_hint_paddingtb_size(BookItemHintTvPaddingTBSize_Normal * widthnum / dpinum);
        itemParameAdapterEntity.setItem_hint_tv_size(BookItemHintTvSize_Normal * widthnum / dpinum);
        itemParameAdapterEntity.setItem_tv_size(BookItemTvSize_Normal * widthnum / dpinum);
        itemParameAdapterEntity.setItem_tv_top_size(BookItemTvTopSize_Normal * widthnum / dpinum);
        itemParameAdapterEntity.setItem_bg_width_size(BookItemBgWidthSize_Normal * widthnum / dpinum);
        itemParameAdapterEntity.setItem_bg_height_size(BookItemBgHeightSize_Normal * widthnum / dpinum);
        itemParameAdapterEntity.setItem_bg_paddingtop_size(BookItemBgTopSize_Normal * widthnum / dpinum);
        itemParameAdapterEntity.setItem_bg_paddingbottom_size(BookItemBgBottomSize_Normal * widthnum / dpinum);
        // The BookItemIv width, right and top values feed the item_iv_hint setters, so the hint
        // image size and offsets come from this group.
        itemParameAdapterEntity.setItem_iv_hint_size(BookItemIvWidthSize_Normal * widthnum / dpinum);
        itemParameAdapterEntity.setItem_iv_hint_right_size(BookItemIvRightSize_Normal * widthnum / dpinum);
        itemParameAdapterEntity.setItem_iv_hint_top_size(BookItemIvTopSize_Normal * widthnum / dpinum);

        return itemParameAdapterEntity;

    }

    /**
     * Returns a new PersonalParameterAdapterEntity; the text sizes and the widths use the same
     * factor, so at factor 2 the 320 button width becomes 640 and its 36 text becomes 72.
     */
    public PersonalParameterAdapterEntity getPersonalParameAdapter(){
        float dpinum = Constant.getDpi()/Dpi_Normal;
        float widthnum = Constant.getWidth()/ScreenWidth_Normal;

        PersonalParameterAdapterEntity personalParameAdapterEntity = new PersonalParameterAdapterEntity();

        personalParameAdapterEntity.setPersonal_title_size(PersonalTitleSize_Normal * widthnum / dpinum);
        personalParameAdapterEntity.setPersonal_title_tv_size(PersonalTitleTvSize_Normal * widthnum / dpinum);
        personalParameAdapterEntity.setPersonal_btn_width_size(PersonalBtnWidthSize_Normal * widthnum / dpinum);
        personalParameAdapterEntity.setPersonal_btn_size(PersonalBtnTvSize_Normal * widthnum / dpinum);

        personalParameAdapterEntity.setPersonal_logo_size(PersonalLogoSize_Normal * widthnum / dpinum);
        personalParameAdapterEntity.setPersonal_exit_width_size(PersonalExitWidthSize_Normal * widthnum / dpinum);
        personalParameAdapterEntity.setPersonal_exit_size(PersonalExitTvSize_Normal * widthnum / dpinum);

        personalParameAdapterEntity.setPersonal_left_size(PersonalLeftSize_Normal * widthnum / dpinum);
        personalParameAdapterEntity.setPersonal_tab_left_size(PersonalTabLeftSize_Normal * widthnum / dpinum);
        personalParameAdapterEntity.setPersonal_exit_left_size(PersonalExitLeftSize_Normal * widthnum / dpinum);

        return personalParameAdapterEntity;

    }

    /**
     * Returns a new ShelfParameterAdapterEntity holding only the scaled button width and height.
     */
    public ShelfParameterAdapterEntity getShelfParameAdapter(){
        float dpinum = Constant.getDpi()/Dpi_Normal;
        float widthnum = Constant.getWidth()/ScreenWidth_Normal;

        ShelfParameterAdapterEntity shelfParameAdapterEntity = new ShelfParameterAdapterEntity();

        shelfParameAdapterEntity.setShelf_btn_width_size(ShelfBtnWidthSize_Normal * widthnum / dpinum);
        shelfParameAdapterEntity.setShelf_btn_height_size(ShelfBtnHeightSize_Normal * widthnum / dpinum);

        return shelfParameAdapterEntity;

    }

    /**
     * Returns a new LessonItemParameterAdapterEntity with ten scaled values, including the frame
     * size taken from literals below.
     */
    public LessonItemParameterAdapterEntity getLessonItemParameAdapter(){
        float dpinum = Constant.getDpi()/Dpi_Normal;
        float widthnum = Constant.getWidth()/ScreenWidth_Normal;

        LessonItemParameterAdapterEntity lessonItemParameterAdapterEntity = new LessonItemParameterAdapterEntity();

        lessonItemParameterAdapterEntity.setItem_width_size(LessonItemWidthSize_Normal * widthnum / dpinum);
        lessonItemParameterAdapterEntity.setItem_height_size(LessonItemHeightSize_Normal * widthnum / dpinum);
        lessonItemParameterAdapterEntity.setItem_num_size(LessonItemNumSize_Normal * widthnum / dpinum);
        // The icon size on the entity is taken from defineItemIvSize_Normal, 24, so at factor 1.5
        // it becomes 36.
        lessonItemParameterAdapterEntity.setItem_iv_size(defineItemIvSize_Normal * widthnum / dpinum);
        lessonItemParameterAdapterEntity.setItem_tv_size(LessonItemTvSize_Normal * widthnum / dpinum);
        lessonItemParameterAdapterEntity.setItem_padding_size(LessonItemPaddingSize_Normal * widthnum / dpinum);
        lessonItemParameterAdapterEntity.setItem_tv_height_size(LessonItemTvHeightSize_Normal * widthnum / dpinum);
        lessonItemParameterAdapterEntity.setItem_iv_padding_size(LessonItemIvPaddingSize_Normal * widthnum / dpinum);

        // These two sizes use the literals 224 and 208 rather than fields, scaled by the same
        // factor; at factor 0.5 they become 112 and 104.
        lessonItemParameterAdapterEntity.setFl_all_width(224 * widthnum / dpinum);
        lessonItemParameterAdapterEntity.setFl_all_height(208 * widthnum / dpinum);

        return lessonItemParameterAdapterEntity;

    }

    /**
     * Returns a new LessonGridItemParameterEntity; the content height 268 becomes 178.67 at width
     * 1280, dpi 160.
     */
    public LessonGridItemParameterEntity getLessonGridItemParame(){
        float dpinum = Constant.getDpi()/Dpi_Normal;
        float widthnum = Constant.getWidth()/ScreenWidth_Normal;

        LessonGridItemParameterEntity lessonGridItemParameterEntity = new LessonGridItemParameterEntity();
        lessonGridItemParameterEntity.setContent_size(LessonListNewContentHeightSize * widthnum / dpinum);
        lessonGridItemParameterEntity.setContent_margin_size(LessonListNewContentMarginSize * widthnum / dpinum);
        // The flow padding comes from the padding field and the flow margin from the space field,
        // so the setter names and field names differ here.
        lessonGridItemParameterEntity.setContent_flow_padding_size(LessonListNewFlowPaddingSize * widthnum / dpinum);
        lessonGridItemParameterEntity.setContent_flow_margin_size(LessonListNewFlowSpaceSize * widthnum / dpinum);
        lessonGridItemParameterEntity.setStar_iv_size(LessonListNewStarSize * widthnum / dpinum);
        lessonGridItemParameterEntity.setStar_ll_margin_size(LessonListNewStarMarginSize * widthnum / dpinum);
        lessonGridItemParameterEntity.setTv_size(LessonListNewTvSize * widthnum / dpinum);

        return lessonGridItemParameterEntity;
    }

    /**
     * Returns a new DeFineParameterAdapterEntity with the three scaled edge offsets.
     */
    public DeFineParameterAdapterEntity getDefineParameAdapter(){
        float dpinum = Constant.getDpi()/Dpi_Normal;
        float widthnum = Constant.getWidth()/ScreenWidth_Normal;

        DeFineParameterAdapterEntity deFineParameterAdapterEntity = new DeFineParameterAdapterEntity();
        deFineParameterAdapterEntity.setDefine_left_size(DefineLeftSize_Normal * widthnum / dpinum);
        deFineParameterAdapterEntity.setDefine_top_size(DefineTopSize_Normal * widthnum / dpinum);
        deFineParameterAdapterEntity.setDefine_right_size(DefineRightSize_Normal * widthnum / dpinum);

        return deFineParameterAdapterEntity;
    }

    /**
     * Returns a new LessonListParameterAdapterEntity with seven scaled values; the name text size
     * setter takes LessonListTvSize.
     */
    public LessonListParameterAdapterEntity getLessonListParameAdapter(){
        float dpinum = Constant.getDpi()/Dpi_Normal;
        float widthnum = Constant.getWidth()/ScreenWidth_Normal;

        LessonListParameterAdapterEntity lessonListParameterAdapterEntity = new LessonListParameterAdapterEntity();
        lessonListParameterAdapterEntity.setLessonlist_tv_height_size(LessonListTvHeightSize * widthnum / dpinum);
        lessonListParameterAdapterEntity.setLessonlist_name_size(LessonListTvSize * widthnum / dpinum);
        lessonListParameterAdapterEntity.setLessonlist_btn_width_size(LessonListBtnWidthSize * widthnum / dpinum);
        lessonListParameterAdapterEntity.setLessonlist_btn_height_size(LessonListBtnHeightSize * widthnum / dpinum);
        lessonListParameterAdapterEntity.setLessonlist_btn_tv_size(LessonListBtnTvSize * widthnum / dpinum);
        lessonListParameterAdapterEntity.setLessonlist_btn_padding_size(LessonListBtnPaddingSize * widthnum / dpinum);
        lessonListParameterAdapterEntity.setLessonlist_menu_size(LessonListMenuSize * widthnum / dpinum);

        return lessonListParameterAdapterEntity;
    }

    /**
     * Returns a new WordListParameterAdapterEntity with fourteen scaled values, covering content
     * edges, the bottom area, the button text and item layout.
     */
    public WordListParameterAdapterEntity getWordListParameAdapter(){
        float dpinum = Constant.getDpi()/Dpi_Normal;
        float widthnum = Constant.getWidth()/ScreenWidth_Normal;

        WordListParameterAdapterEntity wordListParameterAdapterEntity = new WordListParameterAdapterEntity();
        wordListParameterAdapterEntity.setContent_left_size(WordListContentLeftSize * widthnum / dpinum);
        wordListParameterAdapterEntity.setContent_top_size(WordListContentTopSize * widthnum / dpinum);
        wordListParameterAdapterEntity.setContent_right_size(WordListContentRightSize * widthnum / dpinum);
        wordListParameterAdapterEntity.setBottom_width_size(WordListBottomWidthSize * widthnum / dpinum);
        wordListParameterAdapterEntity.setBottom_height_size(WordListBottomHeightSize * widthnum / dpinum);
        wordListParameterAdapterEntity.setBottom_top_size(WordListBottomTopSize * widthnum / dpinum);
        wordListParameterAdapterEntity.setBottom_padding_size(WordListBottomPaddingSize * widthnum / dpinum);
        wordListParameterAdapterEntity.setBtn_tv_size(WordListBtnTvSize * widthnum / dpinum);
        wordListParameterAdapterEntity.setItem_height_size(WordListItemHeightSize * widthnum / dpinum);
        // The item left and top values feed the padding setters, and the vertical and horizontal
        // values below feed separate spacing setters.
        wordListParameterAdapterEntity.setItem_left_padding_size(WordListItemLeftSize * widthnum / dpinum);
        wordListParameterAdapterEntity.setItem_top_padding_size(WordListItemTopSize * widthnum / dpinum);
        wordListParameterAdapterEntity.setItem_tv_size(WordListItemTvSize * widthnum / dpinum);
        wordListParameterAdapterEntity.setItem_vertical_size(WordListItemVerticalSize * widthnum / dpinum);
        wordListParameterAdapterEntity.setItem_horizontal_size(WordListItemHorizontalSize * widthnum / dpinum);

        return wordListParameterAdapterEntity;
    }

    /**
     * Returns a new DictateParameterAdapterEntity with twenty-seven scaled sizes for the progress
     * bar, content area, buttons and menu.
     */
    public DictateParameterAdapterEntity getDictateParameAdapter(){
        float dpinum = Constant.getDpi()/Dpi_Normal;
        float widthnum = Constant.getWidth()/ScreenWidth_Normal;

        DictateParameterAdapterEntity dictateParameterAdapterEntity = new DictateParameterAdapterEntity();
        dictateParameterAdapterEntity.setPb_top_size(DictatePbTopSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setPb_right_size(DictatePbRightSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setPb_width_size(DictatePbWidthSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setPb_tv_size(DictatePbTvSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setPb_tv_width_size(DictatePbTvWidthSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setContent_width_size(DictateContentWidthSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setContent_height_size(DictateContentHeightSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setContent_top_size(DictateContentTopSize * widthnum / dpinum);
        // The word text size 100 is the largest text value here; at width 1280 and dpi 240 the
        // factor is 0.4444 and it becomes 44.44.
        dictateParameterAdapterEntity.setContent_word_tv_size(DictateContentWordTvSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setContent_tv_size(DictateContentTvSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setTime_tv_size(DictateContentTimeSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setBtn_bottom_size(DictateBtnBottomSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setBtn_left_size(DictateBtnLeftSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setBtn_play_width_size(DictateBtnPlayWidthSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setBtn_play_padding_size(DictateBtnPlayPaddingSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setBtn_last_width_size(DictateBtnLastWidthSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setBtn_last_padding_size(DictateBtnLastPaddingSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setMenu_bottom_size(DictateMenuBottomSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setMenu_width_size(DictateMenuWidthSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setMenu_height_size(DictateMenuHeightSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setMenu_left_size(DictateMenuLeftSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setMenu_tv_size(DictateMenuTvSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setMenu_iv_left_size(DictateMenuIvLeftSize * widthnum / dpinum);
        // The see and read icon sizes keep their separate width and height, so their 36:22 and
        // 26:24 ratios hold on every screen.
        dictateParameterAdapterEntity.setSee_iv_width_size(DictateMenuSeeIvWidthSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setSee_iv_height_size(DictateMenuSeeIvHeightSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setRead_iv_width_size(DictateMenuReadIvWidthSize * widthnum / dpinum);
        dictateParameterAdapterEntity.setRead_iv_height_size(DictateMenuReadIvHeightSize * widthnum / dpinum);
        // The round progress stroke is not included here; it is set through Constant in
        // setSystemParameter.
        dictateParameterAdapterEntity.setSpace_num_tv_size(DictateMenuSpaceNumTvSize * widthnum / dpinum);

        return dictateParameterAdapterEntity;

    }

    /**
     * Returns a new LoginParameterAdapterEntity with nine scaled values taken from the login
     * group.
     */
    public LoginParameterAdapterEntity getLoginParameAdapter(){
        float dpinum = Constant.getDpi()/Dpi_Normal;
        float widthnum = Constant.getWidth()/ScreenWidth_Normal;

        LoginParameterAdapterEntity loginParameterAdapterEntity = new LoginParameterAdapterEntity();
        loginParameterAdapterEntity.setWx_tv_size(LoginWxTvSize * widthnum / dpinum);
        loginParameterAdapterEntity.setWx_tv_bottom_size(LoginWxTvBottomSize * widthnum / dpinum);
        loginParameterAdapterEntity.setWx_tv_left_size(LoginWxTvLeftSize * widthnum / dpinum);
        loginParameterAdapterEntity.setCode_width_size(LoginCodeWidthSize * widthnum / dpinum);
        loginParameterAdapterEntity.setCode_height_size(LoginCodeHeightSize * widthnum / dpinum);
        loginParameterAdapterEntity.setContent_height_size(LoginContentHeightSize * widthnum / dpinum);
        loginParameterAdapterEntity.setContent_left_size(LoginContentLeftSize * widthnum / dpinum);
        loginParameterAdapterEntity.setContent_tv_big_size(LoginContentTvBigSize * widthnum / dpinum);
        loginParameterAdapterEntity.setContent_tv_small_size(LoginContentTvSmallSize * widthnum / dpinum);

        return loginParameterAdapterEntity;
    }

    /**
     * Returns a new QrcodeParameterAdapterEntity; at factor 0.5 the 360 code image becomes 180 by
     * 180.
     */
    public QrcodeParameterAdapterEntity getQrcodeParameAdapter(){
        float dpinum = Constant.getDpi()/Dpi_Normal;
        float widthnum = Constant.getWidth()/ScreenWidth_Normal;

        QrcodeParameterAdapterEntity qrcodeParameterAdapterEntity = new QrcodeParameterAdapterEntity();
        qrcodeParameterAdapterEntity.setTitle_tv_size(QrcodeTitleTvSize * widthnum / dpinum);
        qrcodeParameterAdapterEntity.setCode_width_size(QrcodeIvWidthSize * widthnum / dpinum);
        qrcodeParameterAdapterEntity.setCode_height_size(QrcodeIvHeightSize * widthnum / dpinum);
        qrcodeParameterAdapterEntity.setCode_top_size(QrcodeIvTopSize * widthnum / dpinum);
        qrcodeParameterAdapterEntity.setInfo_tv_size(QrcodeInfoTvSize * widthnum / dpinum);
        qrcodeParameterAdapterEntity.setInfo_tv_top_size(QrcodeInfoTvTopSize * widthnum / dpinum);

        return qrcodeParameterAdapterEntity;
    }

    /**
     * Returns a new PayParameterAdapterEntity; the code image 440 becomes 293.33 at width 1280,
     * dpi 160.
     */
    public PayParameterAdapterEntity getPayParameAdapter(){
        float dpinum = Constant.getDpi()/Dpi_Normal;
        float widthnum = Constant.getWidth()/ScreenWidth_Normal;

        PayParameterAdapterEntity payParameterAdapterEntity = new PayParameterAdapterEntity();
        payParameterAdapterEntity.setTitle_tv_size(PayTitleTvSize * widthnum / dpinum);
        payParameterAdapterEntity.setTitle_tv_bottom_size(PayTitleTvBottomSize * widthnum / dpinum);
        payParameterAdapterEntity.setCode_width_size(PayCodeWidthSize * widthnum / dpinum);
        payParameterAdapterEntity.setCode_height_size(PayCodeHeightSize * widthnum / dpinum);
        payParameterAdapterEntity.setInfo_tv_size(PayInfoTvSize * widthnum / dpinum);
        payParameterAdapterEntity.setInfo_tv_top_size(PayInfoTvTopSize * widthnum / dpinum);

        return payParameterAdapterEntity;
    }

    /**
     * Returns a new FinishParameterAdapterEntity with the five scaled text and button values.
     */
    public FinishParameterAdapterEntity getFinishParameAdapter(){
        float dpinum = Constant.getDpi()/Dpi_Normal;
        float widthnum = Constant.getWidth()/ScreenWidth_Normal;

        FinishParameterAdapterEntity finishParameterAdapterEntity = new FinishParameterAdapterEntity();
        finishParameterAdapterEntity.setTv_size(FinishTvSize * widthnum / dpinum);
        finishParameterAdapterEntity.setTv_top_size(FinishTvTopSize * widthnum / dpinum);
        finishParameterAdapterEntity.setBtn_width_size(FinishBtnWidthSize * widthnum / dpinum);
        finishParameterAdapterEntity.setBtn_bottom_size(FinishBtnBottomSize * widthnum / dpinum);
        finishParameterAdapterEntity.setBtn_left_size(FinishBtnLeftSize * widthnum / dpinum);

        return finishParameterAdapterEntity;

    }

    /**
     * Returns a new DialogParameterAdapterEntity with thirteen scaled values; the 700 by 480
     * dialog becomes 466.67 by 320 at factor 0.6667.
     */
    public DialogParameterAdapterEntity getDialogParameAdapter(){
        float dpinum = Constant.getDpi()/Dpi_Normal;
        float widthnum = Constant.getWidth()/ScreenWidth_Normal;

        DialogParameterAdapterEntity dialogParameterAdapterEntity = new DialogParameterAdapterEntity();
        dialogParameterAdapterEntity.setTotal_width_size(DialogTotalWidthSize * widthnum / dpinum);
        dialogParameterAdapterEntity.setTotal_height_size(DialogTotalHeightSize * widthnum / dpinum);
        dialogParameterAdapterEntity.setTitle_height_size(DialogTitleHeightSize * widthnum / dpinum);
        dialogParameterAdapterEntity.setTitle_tv_height_size(DialogTitleTvHeightSize * widthnum / dpinum);
        dialogParameterAdapterEntity.setTitle_tv_size(DialogTitleTvSize * widthnum / dpinum);
        // DialogLogoSize is a single value and goes only to the logo width setter.
        dialogParameterAdapterEntity.setLogo_width_size(DialogLogoSize * widthnum / dpinum);
        dialogParameterAdapterEntity.setLogo_left_size(DialogLogoLeftSize * widthnum / dpinum);
        dialogParameterAdapterEntity.setContent_left_size(DialogContentMarginLeftSize * widthnum / dpinum);
        dialogParameterAdapterEntity.setContent_top_size(DialogContentMarginTopSize * widthnum / dpinum);
        dialogParameterAdapterEntity.setContent_tv_size(DialogContentTvSize * widthnum / dpinum);
        dialogParameterAdapterEntity.setBtn_height_size(DialogBottomHeightSize * widthnum / dpinum);
        dialogParameterAdapterEntity.setBtn_margin_size(DialogBottomMarginSize * widthnum / dpinum);
        // The button left margin is taken from DialogViewWidthSize, 20, so it matches the bottom
        // margin value at every scale.
        dialogParameterAdapterEntity.setBtn_margin_left_size(DialogViewWidthSize * widthnum / dpinum);

        return dialogParameterAdapterEntity;

    }

}
