/*
 * Sets up the game's static data and then starts it. bbInit writes text tables, colors, bonus and
 * price constants and store strings into static fields of other classes. bbMain runs bbInit before
 * it constructs c_GameActivity, so those fields are filled before any activity code can read them.
 * Each text table is indexed by the language id, and the two-level text tables take that id first
 * and an item index second. Of bb_'s own static fields, bbInit sets only the three store strings;
 * the others keep their Java defaults here.
 */
package com.valnomex.tower;

class bb_{
	static c_BitmapFont g_thinFont;
	static int g_ratingInvitationMode;
	static boolean g_ratingInvitationShown;
	static c_AdManager g_adManager;
	static c_CurrencyManager g_currencyManager;
	static c_PurchaseManager g_purchaseManager;
	static c_PuzzleManager g_puzzleManager;
	/**
	 * Holds two entries, each ending in an id= query parameter, so appending a package id
	 * completes the address; index 0 uses the market: scheme and index 1 is the web address of the
	 * same page.
	 */
	static String[] g_marketUriBase;
	/**
	 * Both entries are the same string that bbInit also gives g_skuPrefix.
	 */
	static String[] g_packageId;
	// also the XOR key of the puzzle files
	static String g_skuPrefix;
	/**
	 * Only assigns fields: it reads no input and returns 0 in every case. Each table gets a fresh
	 * array, so a second call replaces all of them and drops any change made to the old arrays in
	 * between.
	 */
	public static int bbInit(){
		// Language ids 0-9: en de ru fr es it pt zh ja ko. Every text table below is indexed by
		// this id and written in that language.
		c_Config.m_langActive=new int[]{1,1,1,1,1,1,1,1,1,1};
		// Only id 0 gets type 1; ids 1 to 9 get type 0.
		c_Config.m_langDictType=new int[]{1,0,0,0,0,0,0,0,0,0};
		// Must keep the language id order, because g_uiLanguageCode reads this array or
		// g_langCodesShort at g_uiLanguageId. At that field's starting value of -1 either lookup
		// throws an index exception, so a language has to be chosen before any code asks for a
		// code.
		bb_director.g_langCodesLong=new String[]{"en","de","ru","fr","es","it","pt","zh","ja","ko"};
		bb_director.g_langCodesShort=new String[]{"e","d","r","f","s","i","p","z","j","k"};
		// Lines of zh and ja texts are broken by hand: the popups wrap at spaces only.
		c_UIText.m_ok=new String[]{"OK","OK","ОК","OK","Aceptar","OK","OK","确定","OK","확인"};
		// Ends in a line break, so whatever text is joined after it starts on its own line.
		c_UIText.m_rateInvitationStart=new String[]{"Enjoying the game?\n","Macht dir das Spiel Spaß?\n","Вам нравится игра?\n","Vous aimez ce jeu ?\n","¿Te gusta el juego?\n","Ti piace il gioco?\n","Está gostando do jogo?\n","喜欢这个游戏吗？\n","このゲームは\n楽しいですか？\n","게임이 마음에 드시나요?\n"};
		// %1 is the placeholder for the number of coins and has to stay in every entry.
		c_UIText.m_rateInvitationWithCoins=new String[]{"Rate it now and get %1 coins!","Bewerte es jetzt und erhalte %1 Münzen!","Оцените её и получите монеты: %1!","Notez-le maintenant et recevez %1 pièces !","¡Valóralo ahora y consigue %1 monedas!","Valutalo ora e ricevi %1 monete!","Avalie agora e ganhe %1 moedas!","现在评分，\n即可获得%1金币！","今すぐ評価して\n%1コインを\nもらおう！","지금 평가하고 %1코인을 받으세요!"};
		c_UIText.m_rateInvitationFree=new String[]{"Please take a moment to rate it. Thank you!","Nimm dir kurz Zeit und bewerte es. Danke!","Пожалуйста, уделите минутку и оцените её. Спасибо!","Prenez un instant pour le noter. Merci !","Tómate un momento para valorarlo. ¡Gracias!","Prenditi un momento per valutarlo. Grazie!","Reserve um momento para avaliá-lo. Obrigado!","请花一点时间\n给它评分。\n谢谢！","ぜひ評価を\nお願いします。\nありがとう！","잠시 시간을 내어 평가해 주세요. 감사합니다!"};
		c_UIText.m_cancelled=new String[]{"Cancelled","Abgebrochen","Отменено","Annulé","Cancelado","Annullato","Cancelado","已取消","キャンセル","취소됨"};
		c_UIText.m_getCoins=new String[]{"Get coins","Münzen holen","Получить монеты","Obtenir des pièces","Conseguir monedas","Ottieni monete","Obter moedas","获取金币","コインを入手","코인 받기"};
		c_UIText.m_remind=new String[]{"Remind me later","Später erinnern","Напомнить позже","Me le rappeler plus tard","Recordármelo más tarde","Ricordamelo più tardi","Lembrar mais tarde","稍后提醒我","また後で","나중에 알림"};
		c_UIText.m_solved=new String[]{"Solved","Gelöst","Решено","Résolus","Resueltos","Risolti","Resolvidos","已完成","クリア","완료"};
		c_UIText.m_get=new String[]{"Get","Holen","Получить","Obtenir","Obtener","Ottieni","Obter","获取","入手","받기"};
		c_UIText.m_install=new String[]{"Install","Installieren","Установить","Installer","Instalar","Installa","Instalar","安装","インストール","설치"};
		c_UIText.m_bonus=new String[]{"Bonus","Bonus","Бонус","Bonus","Bono","Bonus","Bônus","奖励","ボーナス","보너스"};
		c_UIText.m_coins=new String[]{"coins","Münzen","монет","pièces","monedas","monete","moedas","金币","コイン","코인"};
		c_UIText.m_rules=new String[]{"How to play","Spielregeln","Правила","Règles du jeu","Reglas","Regole","Regras","游戏规则","遊び方","게임 방법"};
		c_UIText.m_rate=new String[]{"Rate","Bewerten","Оценить","Noter","Valorar","Valuta","Avaliar","评分","評価する","평가하기"};
		c_UIText.m_free=new String[]{"Free","Gratis","Бесплатно","Gratuit","Gratis","Gratis","Grátis","免费","無料","무료"};
		// The zh, ja and ko entries are a slash instead of a word.
		c_UIText.m_of=new String[]{"of","von","из","sur","de","di","de","/","/","/"};
		c_UIText.m_level=new String[]{"Level","Level","Уровень","Niveau","Nivel","Livello","Nível","关卡","レベル","레벨"};
		c_UIText.m_hint=new String[]{"Hint","Tipp","Подсказка","Indice","Pista","Indizio","Dica","提示","ヒント","힌트"};
		c_UIText.m_play=new String[]{"Play","Spielen","Играть","Jouer","Jugar","Gioca","Jogar","开始","プレイ","시작"};
		c_UIText.m_nxt=new String[]{"Next","Weiter","Далее","Suivant","Siguiente","Avanti","Próximo","下一个","次へ","다음"};
		c_UIText.m_close=new String[]{"Close","Schließen","Закрыть","Fermer","Cerrar","Chiudi","Fechar","关闭","閉じる","닫기"};
		c_UIText.m_thankYou=new String[]{"Thanks for playing!","Danke fürs Spielen!","Спасибо за игру!","Merci de jouer !","¡Gracias por jugar!","Grazie per aver giocato!","Obrigado por jogar!","感谢游玩！","遊んでくれて\nありがとう！","플레이해 주셔서 감사합니다!"};
		c_UIText.m_error=new String[]{"Error","Fehler","Ошибка","Erreur","Error","Errore","Erro","错误","エラー","오류"};
		// by purchase result: 0 success, 1 cancelled by the user, 2 not completed, 3 store not open,
		// 4 any other error
		c_UIText.m_iapMsg=new String[][]{
			new String[]{"Thank you! Your coins have been added.","The purchase was cancelled.","The purchase was not completed. Please try again later.","The store is not available. Please try again later.","Something went wrong. Please try again later."},
			new String[]{"Danke! Deine Münzen wurden gutgeschrieben.","Der Kauf wurde abgebrochen.","Der Kauf wurde nicht abgeschlossen. Bitte später erneut versuchen.","Der Store ist nicht erreichbar. Bitte später erneut versuchen.","Etwas ist schiefgelaufen. Bitte später erneut versuchen."},
			new String[]{"Спасибо! Монеты зачислены.","Покупка отменена.","Покупка не завершена. Попробуйте позже.","Магазин сейчас недоступен. Попробуйте позже.","Что-то пошло не так. Попробуйте позже."},
			new String[]{"Merci ! Vos pièces ont été ajoutées.","L'achat a été annulé.","L'achat n'a pas abouti. Réessayez plus tard.","La boutique n'est pas disponible. Réessayez plus tard.","Une erreur est survenue. Réessayez plus tard."},
			new String[]{"¡Gracias! Tus monedas se han añadido.","La compra se ha cancelado.","La compra no se ha completado. Inténtalo más tarde.","La tienda no está disponible. Inténtalo más tarde.","Algo salió mal. Inténtalo más tarde."},
			new String[]{"Grazie! Le monete sono state aggiunte.","L'acquisto è stato annullato.","L'acquisto non è stato completato. Riprova più tardi.","Lo store non è disponibile. Riprova più tardi.","Qualcosa è andato storto. Riprova più tardi."},
			new String[]{"Obrigado! Suas moedas foram adicionadas.","A compra foi cancelada.","A compra não foi concluída. Tente novamente mais tarde.","A loja não está disponível. Tente novamente mais tarde.","Algo deu errado. Tente novamente mais tarde."},
			new String[]{"谢谢！\n金币已到账。","购买已取消。","购买未能完成，\n请稍后再试。","商店暂不可用，\n请稍后再试。","出现错误，\n请稍后再试。"},
			new String[]{"ありがとう！\nコインが\n追加されました。","購入は\nキャンセル\nされました。","購入が完了\nしませんでした。\n後でもう一度\nお試しください。","ストアが\n利用できません。\n後でもう一度\nお試しください。","エラーが\n発生しました。\n後でもう一度\nお試しください。"},
			new String[]{"감사합니다! 코인이 추가되었습니다.","구매가 취소되었습니다.","구매를 완료하지 못했습니다. 나중에 다시 시도해 주세요.","스토어를 사용할 수 없습니다. 나중에 다시 시도해 주세요.","문제가 발생했습니다. 나중에 다시 시도해 주세요."}};
		c_UIText.m_pbPricePrefix=new String[]{"Only","Nur","Всего","Seulement","Solo","Solo","Apenas","仅需","たったの","단돈"};
		c_UIText.m_success=new String[]{"Success","Erfolgreich","Успешно","Succès","Éxito","Completato","Sucesso","成功","完了","성공"};
		c_UIText.m_loading=new String[]{"Loading...","Wird geladen...","Загрузка...","Chargement...","Cargando...","Caricamento...","Carregando...","加载中……","読み込み中…","불러오는 중..."};
		// Each name is written in its own language, so an entry reads the same whichever language
		// is active.
		c_UIText.m_language=new String[]{"English","Deutsch","Русский","Français","Español","Italiano","Português","中文","日本語","한국어"};
		// Every row holds four phrases, so an index picked for one language is also valid for any
		// other; a new phrase has to be added to all ten rows.
		c_UIText.m_bravoText=new String[][]{
			new String[]{"Great!","Well done!","Excellent!","Bravo!"},
			new String[]{"Super!","Gut gemacht!","Ausgezeichnet!","Bravo!"},
			new String[]{"Отлично!","Молодец!","Превосходно!","Браво!"},
			new String[]{"Super !","Bien joué !","Excellent !","Bravo !"},
			new String[]{"¡Genial!","¡Bien hecho!","¡Excelente!","¡Bravo!"},
			new String[]{"Fantastico!","Ben fatto!","Eccellente!","Bravo!"},
			new String[]{"Ótimo!","Muito bem!","Excelente!","Bravo!"},
			new String[]{"太棒了！","干得好！","非常出色！","好极了！"},
			new String[]{"すごい！","よくできました！","お見事！","ブラボー！"},
			new String[]{"훌륭해요!","잘했어요!","최고예요!","브라보!"}};
		c_TextManager.m_start=new String[]{"Start","Start","Старт","Lancer","Empezar","Avvia","Iniciar","开始","スタート","시작"};
		c_TextManager.m_stop=new String[]{"Stop","Stopp","Стоп","Arrêter","Parar","Ferma","Parar","停止","ストップ","정지"};
		c_TextManager.m_collect=new String[]{"Collect","Einsammeln","Забрать","Récupérer","Recoger","Raccogli","Coletar","领取","受け取る","받기"};
		c_TextManager.m_freeSpin=new String[]{"Free spin","Gratis-Dreh","Бесплатное вращение","Tour gratuit","Giro gratis","Giro gratis","Giro grátis","免费转盘","無料スピン","무료 스핀"};
		c_TextManager.m_tokens=new String[]{"tokens","Token","жетонов","jetons","fichas","gettoni","fichas","代币","トークン","토큰"};
		// One per coin pack. c_PurchaseDialog fills in the currency name as %1, but the bold label is
		// not fitted to the button width, so these are short pack names without it.
		c_TextManager.m_pbBigText=new String[][]{
			new String[]{"POUCH","BAG","CHEST","TREASURE"},
			new String[]{"BEUTEL","SACK","TRUHE","SCHATZ"},
			new String[]{"МЕШОЧЕК","МЕШОК","СУНДУК","КЛАД"},
			new String[]{"BOURSE","SAC","COFFRE","TRÉSOR"},
			new String[]{"BOLSITA","BOLSA","COFRE","TESORO"},
			new String[]{"BORSELLINO","SACCO","FORZIERE","TESORO"},
			new String[]{"BOLSINHA","SACO","BAÚ","TESOURO"},
			new String[]{"小钱袋","大钱袋","宝箱","宝藏"},
			new String[]{"小袋","大袋","宝箱","財宝"},
			new String[]{"작은 주머니","큰 주머니","보물 상자","보물"}};
		// labels of the help buttons: 2 is shuffle
		c_TextManager.m_hbBigText=new String[][]{
			new String[]{"HINT","CLUE","SHUFFLE"},
			new String[]{"TIPP","THEMA","MISCHEN"},
			new String[]{"ПОДСКАЗКА","ТЕМА","ПЕРЕМЕШАТЬ"},
			new String[]{"INDICE","THÈME","MÉLANGER"},
			new String[]{"PISTA","TEMA","MEZCLAR"},
			new String[]{"INDIZIO","TEMA","MESCOLA"},
			new String[]{"DICA","TEMA","EMBARALHAR"},
			new String[]{"提示","主题","重排"},
			new String[]{"ヒント","テーマ","シャッフル"},
			new String[]{"힌트","주제","섞기"}};
		// %1 is the time left as m:ss
		c_TextManager.m_availableIn=new String[]{"Available in %1","Verfügbar in %1","Доступно через %1","Disponible dans %1","Disponible en %1","Disponibile tra %1","Disponível em %1","%1后可用","あと%1","%1 후 사용 가능"};
		// badge of each coin pack, empty for none
		c_TextManager.m_pricePointInfo=new String[][]{
			new String[]{"","POPULAR","SAVE 40%","BEST VALUE"},
			new String[]{"","BELIEBT","40% SPAREN","BESTER PREIS"},
			new String[]{"","ПОПУЛЯРНО","ЭКОНОМИЯ 40%","ВЫГОДНЕЕ ВСЕГО"},
			new String[]{"","POPULAIRE","-40 %","MEILLEURE OFFRE"},
			new String[]{"","POPULAR","AHORRA 40%","MEJOR OFERTA"},
			new String[]{"","POPOLARE","RISPARMI 40%","MIGLIOR OFFERTA"},
			new String[]{"","POPULAR","ECONOMIZE 40%","MELHOR OFERTA"},
			new String[]{"","热门","省40%","最划算"},
			new String[]{"","人気","40%お得","一番お得"},
			new String[]{"","인기","40% 할인","최고 혜택"}};
		c_TextManager.m_noMovesHeader=new String[]{"No moves","Keine Züge","Нет ходов","Aucun coup","Sin movimientos","Nessuna mossa","Sem jogadas","无路可走","手詰まり","이동 불가"};
		c_TextManager.m_noMovesMessage=new String[]{"No word can be formed from the remaining letters. The puzzle starts over.","Aus den übrigen Buchstaben lässt sich kein Wort mehr bilden. Das Rätsel beginnt von vorn.","Из оставшихся букв нельзя составить ни одного слова. Головоломка начнётся заново.","Aucun mot ne peut être formé avec les lettres restantes. Le puzzle recommence.","No se puede formar ninguna palabra con las letras restantes. El puzle empieza de nuevo.","Con le lettere rimaste non si può formare nessuna parola. Il puzzle ricomincia.","Não é possível formar nenhuma palavra com as letras restantes. O quebra-cabeça recomeça.","剩下的字\n无法组成词语。\n谜题将重新开始。","残りの文字で\n作れる言葉が\nありません。\n最初から\nやり直します。","남은 글자로 만들 수 있는 단어가 없습니다. 퍼즐을 처음부터 다시 시작합니다."};
		c_TextManager.m_getTokens=new String[]{"Get tokens","Token holen","Получить жетоны","Obtenir des jetons","Conseguir fichas","Ottieni gettoni","Obter fichas","获取代币","トークンを入手","토큰 받기"};
		c_TextManager.m_notificationTitle=new String[]{"Your free coins","Deine Gratis-Münzen","Ваши бесплатные монеты","Vos pièces gratuites","Tus monedas gratis","Le tue monete gratis","Suas moedas grátis","免费金币","無料コイン","무료 코인"};
		// %1 is the word just formed
		c_TextManager.m_extraWord=new String[]{"%1 is not in this puzzle","%1 gehört nicht zu diesem Rätsel","Слова %1 нет в этой головоломке","%1 n'est pas dans ce puzzle","%1 no está en este puzle","%1 non è in questo puzzle","%1 não está neste quebra-cabeça","%1 不在本题中","%1 はこのパズルにありません","%1: 이 퍼즐의 단어가 아니에요"};
		// Each entry explains the same three points: dragging along a line to form a word, letters
		// falling after a word is found, and the two helps that cost coins.
		c_TextManager.m_helpText=new String[]{
			"Drag along a row or a column to form a word that fits the clue.\nFound words disappear and the letters above fall down.\nFor coins, a hint shows the next letter and shuffle mixes the letters.",
			"Ziehe über eine Zeile oder Spalte, um ein Wort zum Thema zu bilden.\nGefundene Wörter verschwinden, die Buchstaben darüber fallen nach unten.\nFür Münzen zeigt ein Tipp den nächsten Buchstaben, Mischen ordnet sie neu.",
			"Проведите по строке или столбцу, чтобы составить слово по теме.\nНайденные слова исчезают, а буквы сверху падают вниз.\nЗа монеты подсказка покажет следующую букву, а перемешивание переставит буквы.",
			"Glissez le long d'une ligne ou d'une colonne pour former un mot du thème.\nLes mots trouvés disparaissent et les lettres du dessus tombent.\nAvec des pièces, l'indice révèle la lettre suivante et le mélange redistribue les lettres.",
			"Desliza por una fila o una columna para formar una palabra del tema.\nLas palabras encontradas desaparecen y las letras de arriba caen.\nCon monedas, una pista muestra la siguiente letra y mezclar reordena las letras.",
			"Trascina lungo una riga o una colonna per formare una parola del tema.\nLe parole trovate scompaiono e le lettere sopra cadono.\nCon le monete, un indizio mostra la lettera successiva e mescola riordina le lettere.",
			"Arraste por uma linha ou coluna para formar uma palavra do tema.\nAs palavras encontradas somem e as letras de cima caem.\nCom moedas, a dica mostra a próxima letra e embaralhar reorganiza as letras.",
			"沿着一行或一列\n滑动，连成与主题\n相关的词语。\n找到的词会消失，\n上方的字会落下。\n花费金币可提示\n下一个字，或重排\n所有的字。",
			"行か列をなぞって\nテーマに合う言葉を\n作ろう。\n見つけた言葉は消え\n上の文字が落ちる。\nコインを使えば\nヒントで次の文字を\n表示したり、文字を\nシャッフルできる。",
			"행이나 열을 드래그해 주제에 맞는 단어를 만드세요.\n찾은 단어는 사라지고 위의 글자가 내려옵니다.\n코인으로 힌트(다음 글자)나 섞기를 쓸 수 있어요."};
		// Colors are {red, green, blue} triples with each part from 0 to 255.
		c_UIGraphics.m_COLOR_WHITE=new int[]{255,255,255};
		c_UIGraphics.m_COLOR_BLACK=new int[]{0,0,0};
		c_UIGraphics.m_COLOR_GREY_64=new int[]{64,64,64};
		c_UIGraphics.m_COLOR_GREY_96=new int[]{96,96,96};
		c_UIGraphics.m_COLOR_GREY_128=new int[]{128,128,128};
		c_UIGraphics.m_COLOR_GREY_192=new int[]{192,192,192};
		c_UIGraphics.m_COLOR_GREY_224=new int[]{224,224,224};
		c_UIGraphics.m_COLOR_GREY_248=new int[]{248,248,248};
		c_ImageManager.m_COLOR_D_RED=new int[]{198,40,40};
		c_ImageManager.m_COLOR_D_GREEN=new int[]{46,125,50};
		c_ImageManager.m_COLOR_D_BLUE=new int[]{21,101,192};
		c_ImageManager.m_COLOR_D_YELLOW=new int[]{214,140,0};
		c_ImageManager.m_COLOR_D_PURPLE=new int[]{123,31,162};
		// m_COIN_COLOR and m_TOKEN_COLOR are the same array objects that m_CURRENCY_COLOR holds at
		// ids 0 and 1, so changing an element through one name changes it through the other too.
		c_ImageManager.m_COIN_COLOR=new int[]{230,160,0};
		c_ImageManager.m_TOKEN_COLOR=new int[]{0,131,143};
		// indexed by currency id: 0 coins, 1 tokens
		c_ImageManager.m_CURRENCY_COLOR=new int[][]{c_ImageManager.m_COIN_COLOR,c_ImageManager.m_TOKEN_COLOR};
		// language buttons and level tiles take these in turn
		c_ImageManager.m_PALETTE=new int[][]{new int[]{198,40,40},new int[]{230,81,0},new int[]{175,120,0},new int[]{46,125,50},
			new int[]{0,121,107},new int[]{21,101,192},new int[]{69,39,160},new int[]{142,36,170}};
		// left, right, top, bottom insets of images/square_rounded.png (64 x 64)
		c_ImageManager.m_SQUARE_ROUNDED_SLICES=new int[]{20,20,20,20};
		// Frequencies as c_Date.p_shiftBy takes them: periodic bonus in hours, regeneration and spin
		// in minutes.
		c_BonusManager.m_SPIN_BONUS_FREQ=240;
		// A spin pays between 1 and 5 tokens.
		c_BonusManager.m_SPIN_MIN_TOKENS=1;
		c_BonusManager.m_SPIN_MAX_TOKENS=5;
		// At 1 token every 30 minutes, going from a balance of 0 up to the regeneration balance of
		// 5 takes 5 × 30 = 150 minutes.
		c_BonusManager.m_REGENERATION_BONUS_FREQ=30;
		c_BonusManager.m_REGENERATION_BONUS_TOKENS=1;
		c_BonusManager.m_MAX_REGENERATION_BALANCE=5;
		// 50 coins every 4 hours; the spin frequency of 240 minutes is the same 4 hours.
		c_BonusManager.m_PERIODIC_BONUS_FREQ=4;
		c_BonusManager.m_PERIODIC_BONUS_COINS=50;
		// The 10 coins for one solved puzzle pay for one shuffle at 10, while a letter hint at 20
		// takes two solved puzzles.
		c_BonusManager.m_COINS_FOR_SOLVED_PUZZLE=10;
		c_BonusManager.m_COINS_FOR_RATING=50;
		// By currency id: 100 coins and 5 tokens, the same token count as the regeneration balance
		// of 5.
		c_CurrencyManager.m_START_BALANCE=new int[]{100,5};
		// With the 100 starting coins this allows 5 letter hints or 10 shuffles.
		c_CurrencyManager.m_HINT_COST_LETTER=20;
		c_CurrencyManager.m_HINT_COST_SHUFFLE=10;
		// Key string the XOR cipher works with; data enciphered under one key does not decipher
		// under another, so changing it makes data written with the old key unreadable.
		c_XORCipher.m_key="tower.save";
		g_skuPrefix="com.valnomex.tower";
		g_marketUriBase=new String[]{"market://details?id=","https://play.google.com/store/apps/details?id="};
		g_packageId=new String[]{"com.valnomex.tower","com.valnomex.tower"};
		return 0;
	}
	public static int bbMain(){
		bbInit();
		new c_GameActivity().m_GameActivity_new();
		return 0;
	}
}
