/*
 * A translucent rounded panel that shows either a puzzle clue or a single word at its centre.
 * initWith loads the clue and returns to clue mode. showWord swaps in the bold word label, scaled
 * to fit the panel's width. hideWord brings the clue back only if m_isThemeVisible allows it. The
 * area never consumes input itself.
 */
package com.valnomex.tower;

class c_ThemeArea extends c_Node2d implements c_IUserInputReceiver
{
    c_Label m_themeLabel;
    c_Label m_wordLabel;
    c_Node2d m_revealThemeNode;
    boolean m_isLocked;
    /**
     * Whether hideWord may show the clue again; initWith sets it true.
     */
    boolean m_isThemeVisible;
    public final c_ThemeArea m_ThemeArea_new(float t_w,float t_h){
        super.m_Node2d_new();
        p_setSize(t_w,t_h,true,true);
        c_NineSlice t_bg=new c_NineSlice().m_NineSlice_new(bb_director.g_imagePool.p_getCached("images"+"/"+"square_rounded.png","",1,c_Image.m_DefaultFlags),c_ImageManager.m_SQUARE_ROUNDED_SLICES,false);
        t_bg.p_setColor2(c_UIGraphics.m_COLOR_BLACK);
        t_bg.p_setSize(p_width(),p_height(),true,true);
        t_bg.p_setPosition(p_width()*0.5f,p_height()*0.5f);
        t_bg.p_setAlpha(0.25f,true);
        p_addChild(t_bg);
        // The clue targets 3.5% of the safe height and wraps at 90% of the panel width.
        float t_textAreaHeight=c_UIGraphics.m_SAFE_HEIGHT()*0.035f;
        float t_textScale=t_textAreaHeight/bb_uigraphics.g_smallFont.p_GetFontHeight();
        m_themeLabel=(new c_Label().m_Label_new("",bb_uigraphics.g_smallFont,t_textScale,2,false,false,0.9f*p_width(),0.0f,""));
        m_themeLabel.p_setPosition(p_width()*0.5f,p_height()*0.5f);
        p_addChild(m_themeLabel);
        // The clue stays hidden until initWith supplies text.
        m_themeLabel.p_visible2(false);
        m_wordLabel=(new c_Label().m_Label_new("",bb_uigraphics.g_boldFont,1.0f,1,false,false,0.0f,0.0f,""));
        m_wordLabel.p_setPosition(p_width()*0.5f,p_height()*0.5f);
        p_addChild(m_wordLabel);
        m_revealThemeNode=new c_Node2d().m_Node2d_new();
        return this;
    }
    public final c_ThemeArea m_ThemeArea_new2(){
        super.m_Node2d_new();
        return this;
    }
    public final void p_initWith(c_PuzzleData t_puzzleData){
        m_themeLabel.p_setText2(t_puzzleData.m_clue,"");
        m_isThemeVisible=true;
        // This runs after the flag is set, so any earlier word is hidden and the new clue becomes
        // visible.
        p_hideWord();
    }
    public final boolean p_receiveInput(){
        return false;
    }
    public final void p_showWord(String t_word){
        m_wordLabel.p_visible2(true);
        m_themeLabel.p_visible2(false);
        m_revealThemeNode.p_visible2(false);
        m_wordLabel.p_setText2(t_word,"");
        // The first step scales the word to 4% of the safe height; for example, safe height 1000
        // and label height 20 give a factor of 2.
        m_wordLabel.p_resizeBy2(c_UIGraphics.m_SAFE_HEIGHT()*0.04f/m_wordLabel.p_height(),true,true);
        // shrink until the word fits the area
        while(m_wordLabel.p_width()>p_width()*0.95f){
            // Each pass multiplies the size by 0.95. A word 10% wider than the limit needs two
            // passes, ending at about 0.99 of the limit.
            m_wordLabel.p_resizeBy2(0.95f,true,true);
        }
    }
    public final void p_hideWord(){
        m_wordLabel.p_visible2(false);
        m_themeLabel.p_visible2(m_isThemeVisible);
    }
}
