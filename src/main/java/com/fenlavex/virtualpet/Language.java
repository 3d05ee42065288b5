/*
 * Builds one object holding every user-facing string in a single language, picked from five
 * built-in tables by substring tests on the locale string given to the constructor. The
 * constructor tests for "pt", "es", "ru" and "pl" in that order and runs the first branch that
 * matches. Anything else, including an empty string, gets the English table. Each branch assigns
 * the same fields in the same order, so every field holds text whichever branch ran. Callers then
 * read the fields directly; nothing here formats, caches or reloads the text, and building another
 * object is the only way to get a different language.
 */
package com.fenlavex.virtualpet;

/**
 * Holds the user-facing text for one language, chosen once when the object is built. The fields
 * are package-private and not final, so any code in com.fenlavex.virtualpet can read them directly
 * and can also overwrite them after construction.
 */
public class Language {
	/**
	 * None of these fields has an initializer, so each gets its value from exactly one assignment
	 * in whichever constructor branch runs. Every branch assigns all of them, so none is left null
	 * after construction. A new field must be added to all five branches or it will stay null for
	 * some languages.
	 */
	String shop;
	/**
	 * The four life-stage labels baby, teenager, adult and senior are plain text only. This class
	 * stores no stage number or ordering for them, so choosing which one to show is left to the
	 * code that reads them.
	 */
	String baby;
	String teenager;
	String adult;
	String senior;
	/**
	 * Minigame texts come in families sharing a prefix: *_instr is help text, *_go is a losing or
	 * game-over message and *_vict is a winning message. Only car, jump and math have a *_vict
	 * field. Boat, flower, memory, pong, space and basket have *_instr and *_go, and ski has only
	 * *_instr.
	 */
	String boat_instr;
	String boat_go;
	/**
	 * Ends in a colon and a space so a number can be appended directly. For example, "Score: " +
	 * 42 yields "Score: 42"; without the trailing space the digits would touch the colon.
	 */
	String score;
	/**
	 * Seven short category labels that are assigned next to each other in every branch. They carry
	 * no trailing punctuation or spacing, so they read as standalone captions.
	 */
	String clothes;
	String body;
	String eyes;
	String sounds;
	String rooms;
	String medicine;
	String food;
	/**
	 * A single-sentence instruction with no line breaks, unlike boat_instr or flower_instr, which
	 * split their text into paragraphs with blank lines.
	 */
	String drag_sponge;
	/**
	 * Both of these are yes/no questions. like_fb names a 200-coin bonus as literal text in every
	 * language, so that figure is not tied to any variable and would have to be edited in all five
	 * branches if it changes.
	 */
	String rate_game;
	String like_fb;
	/**
	 * The 10-character limit exists only in this prompt's wording. Nothing in this class checks or
	 * trims a name's length.
	 */
	String name_pet;
	/**
	 * Tells the user that progress will be saved. This class performs no saving itself, so the
	 * text alone guarantees nothing about persistence.
	 */
	String exit;
	/**
	 * Another prefix that ends in ": ". For example, "Races won: " + 3 reads "Races won: 3".
	 */
	String races_won;
	/**
	 * Unlike most *_go texts, car_go and car_vict end in a replay question rather than a
	 * coin-count prefix. car_vict states an 80-coin reward as literal text in each branch.
	 */
	String car_instr;
	String car_go;
	String car_vict;
	/**
	 * flower_go ends with the coin-count prefix after a blank line, so an appended number lands on
	 * its own final line.
	 */
	String flower_instr;
	String flower_go;
	/**
	 * jump_vict separates the coin prefix with a blank line, while jump_go uses a single line
	 * break in every branch except Spanish and Polish, which add a space before it.
	 */
	String jump_instr;
	String jump_vict;
	String jump_go;
	/**
	 * math_instr describes two slots, green then red. These strings only describe that rule;
	 * nothing here enforces it.
	 */
	String math_instr;
	String math_go;
	String math_vict;
	/**
	 * memory_go puts the replay question before the coin prefix, so a number appended to it
	 * follows the prefix on the last line instead of ending the question.
	 */
	String memory_instr;
	String memory_go;
	/**
	 * pong_go, like math_go, ends with the coin prefix after a single line break.
	 */
	String pong_instr;
	String pong_go;
	/**
	 * space_go opens with "Game Over" left in English in all five branches, followed by a blank
	 * line and the localized coin prefix.
	 */
	String space_instr;
	String space_go;
	/**
	 * A yes/no question meant for when sound is off. The class holds no sound state itself.
	 */
	String enable_sound;
	/**
	 * sound and sounds are separate fields with independently chosen translations, so changing one
	 * does not change the other, even where both currently hold the same word.
	 */
	String settings;
	String sound;
	String music;
	String notifications;
	/**
	 * Each notification text starts with a space or a no-break space, so it reads correctly only
	 * when placed after other text rather than standing alone.
	 */
	String notif_hunger;
	String notif_energy;
	String notif_fun;
	String notif_health;
	/**
	 * basket_go ends with the same kind of coin prefix as the other *_go texts, separated by a
	 * blank line.
	 */
	String basket_instr;
	String basket_go;
	/**
	 * ski has no matching *_go field. The name Moy appears unchanged in every branch.
	 */
	String ski_instr;
	/**
	 * A game-over text not tied to any named minigame. Its wording matches space_go in each
	 * branch.
	 */
	String default_go;
	/**
	 * The last field assigned in every branch.
	 */
	String paused;

	/**
	 * Calls contains on locale before anything else, so a null argument throws
	 * NullPointerException. The matching is case-sensitive and looks for the code anywhere in the
	 * string. For example, "es_MX" fails the "pt" test and then matches "es", while "PT" matches
	 * nothing and falls to English.
	 */
	public Language(String locale) {
		// Checked first, so a string containing both "pt" and another code, such as "pt-es", gets
		// the Portuguese table.
		if(locale.contains("pt")){
			shop ="Loja";
			baby ="Beb\u00ea";
			teenager ="Adolescente";
			adult ="Adulto";
			senior ="Senior";
			// The "\n\n" pair produces a blank line between the two paragraphs. The layout depends
			// on whatever displays this text honouring line breaks.
			boat_instr ="Mova o bot\u00e3o para a esquerda e direita para guiar o barco\n\nEvite os paus e pedras, enquanto voc\u00ea coletar tesouros";
			// Ends in ": " so a coin count can be appended. For example, appending 15 puts the
			// number right after the colon and space.
			boat_go ="Voc\u00ea bateu muitos paus e pedras, melhor sorte na pr\u00f3xima vez!\nMoedas ganhas: ";
			score ="Pontos: ";
			clothes ="Roupa";
			body ="Corpo";
			eyes ="Olhos";
			sounds ="Sons";
			rooms ="Quartos";
			medicine ="Medicina";
			food ="Comida";
			drag_sponge ="Arraste a esponja sobre a terra";
			rate_game ="Gostaria de classificar este jogo? Significaria muito para n\u00f3s, que o desenvolveu!";
			like_fb ="Como a nossa p\u00e1gina no Facebook e ser\u00e1 premiado com 200 Moedas de b\u00f4nus, gostaria de faz\u00ea-lo agora?";
			name_pet ="O que voc\u00ea gostaria de chamar seu animal de estima\u00e7\u00e3o? (M\u00e1ximo de 10 caracteres)";
			exit ="Gostaria de sair do jogo? Todo o progresso ser\u00e1 salvo";
			races_won ="Corridas ganhas: ";
			car_instr ="Mova o bot\u00e3o vermelho para a esquerda e para a direita para acelerar";
			car_go ="Muito ruim, algu\u00e9m te bater para o gol, melhor sorte na pr\u00f3xima vez!\n\nVoc\u00ea gostaria de jogar novamente?";
			car_vict ="Voc\u00ea venceu a corrida e ganhou 80 moedas para o seu esfor\u00e7o.\nVoc\u00ea gostaria de jogar novamente?";
			flower_instr ="Uma flor bonita est\u00e1 sendo bombardeado com as abelhas com fome\n\nToque no abelhas para impedi-los de alcan\u00e7ar a flor\n\nBoa Sorte!";
			flower_go ="Muito ruim, muitas abelhas pousou na flor\n\nMoedas ganhas: ";
			jump_instr ="Bem-vindo a este divertido jogo de super salto! \n\nTudo que voc\u00ea precisa fazer \u00e9 inclinar o aparelho e terra nas plataformas \n\nChegar ao topo para as moedas de b\u00f4nus!";
			jump_vict ="Bem feito! \nVoc\u00ea fez isso para o castelo \n\nMoedas ganhas: ";
			jump_go ="Game Over\nMoedas ganhas: ";
			math_instr ="Escolha as folhas verdes e vermelhos corretos para resolver a equa\u00e7\u00e3o na parte inferior.\nO verde deixa apenas caber no primeiro abertura, e os vermelhos se encaixam no segundo abertura";
			math_go ="Infelizmente voc\u00ea correu para fora de vidas, continue tentando e voc\u00ea se tornar\u00e1 mais r\u00e1pido e mais esperto!\nMoedas ganhas: ";
			math_vict ="Fant\u00e1stico, voc\u00ea \u00e9 realmente bom em matem\u00e1tica, se orgulhar!\nMoedas ganhas: ";
			memory_instr ="Memorizar a ordem em que as luzes piscam. Quando o indicador vermelho na parte inferior fica verde pressione as luzes na ordem que voc\u00ea memorizou.";
			memory_go ="Praticar a sua mem\u00f3ria \u00e9 muito boa para fazer o mais r\u00e1pido poss\u00edvel.\n\nGostaria de jogar novamente?\nMoedas ganhas: ";
			pong_instr ="Mova a raquete com o dedo roxo\n\nProteja seu lado do campo e tentar marcar um gol sobre o seu advers\u00e1rio";
			pong_go ="Infelizmente voc\u00ea correu para fora da vida, mas voc\u00ea sempre pode tentar de novo!\nMoedas ganhas: ";
			space_instr ="O espa\u00e7o \u00e9 preenchido com naves alien\u00edgenas hostis e aster\u00f3ides\nMova sua nave inclinando o dispositivo\nAtire tocando na tela\nBoa Sorte!";
			space_go ="Game Over\nMoedas ganhas: ";
			enable_sound ="O som \u00e9 desativado. Gostaria de ativar o som?";
			settings ="Defini\u00e7\u00f5es";
			sound ="Parecer";
			music ="M\u00fasica";
			notifications ="Notifica\u00e7\u00f5es";
			// In this branch all four notification texts start with an ordinary space.
			notif_hunger =" est\u00e1 com fome!";
			notif_energy =" est\u00e1 com sono!";
			notif_fun =" est\u00e1 entediado!";
			notif_health =" est\u00e1 doente!";
			basket_instr ="\u00c9 hora de basquete! Segure e arraste seu dedo longe da bola para jog\u00e1-lo";
			basket_go ="Voc\u00ea perdeu muitas bolas\n\nMoedas ganhas: ";
			ski_instr ="Moy \u00e9 o esqui, incline o dispositivo para dirigir Moy longe do perigo. Divirta-se!";
			default_go ="Game Over\nMoedas ganhas: ";
			paused ="Pausada";
		} else if(locale.contains("es")){
			shop ="Tienda";
			baby ="Beb\u00e9";
			teenager ="Adolescente";
			adult ="Adulto";
			senior ="Mayor";
			boat_instr ="Mueva el bot\u00f3n a la izquierda y derecha para dirigir el barco \n\nEvite los palos y piedras mientras recoges tesoros";
			boat_go ="Le diste demasiados palos y piedras, mejor suerte la pr\u00f3xima vez! Monedas ganados: ";
			score ="Puntos: ";
			clothes ="Ropa";
			body ="Cuerpo";
			eyes ="Ojos";
			sounds ="Sonidos";
			rooms ="Salas";
			medicine ="Medicina";
			food ="Comida";
			drag_sponge ="Arrastre la esponja sobre la tierra";
			rate_game ="\u00bfDesea puntuar este juego? Significar\u00eda mucho para nosotros que lo desarroll\u00f3?";
			like_fb ="Al igual que nuestra p\u00e1gina de Facebook y ser premiado con 200 monedas de bonificaci\u00f3n, \u00bfle gustar\u00eda hacer ahora ?";
			name_pet ="\u00bfQu\u00e9 le gustar\u00eda llamar a su mascota? (M\u00e1x. 10 caracteres)";
			exit ="\u00bfQuieres salir del juego? Se guardar\u00e1n todos los avances";
			races_won ="Carreras ganadas: ";
			car_instr ="Mueva el bot\u00f3n rojo a la izquierda y derecha para acelerar";
			car_go ="Es una pena, alguien te pega a la meta, mejor suerte la pr\u00f3xima vez! \n\n\u00bfQuieres jugar de nuevo?";
			car_vict ="Te has ganado la carrera y gan\u00f3 80 monedas por su esfuerzo. \n\u00bfQuieres jugar de nuevo?";
			flower_instr ="Una flor hermosa est\u00e1 siendo bombardeado con las abejas hambre \n\nPulse en las abejas para evitar que lleguen a la flor \n\n\u00a1Buena suerte!";
			flower_go ="L\u00e1stima, demasiadas abejas aterriz\u00f3 en la flor \n\nMonedas ganadas: ";
			jump_instr ="Bienvenidos a este super juego de saltos divertido! \n\nTodo lo que necesitas hacer es inclinar el dispositivo y aterrizar en las plataformas \n\nllegar a la cima de las monedas de bonificaci\u00f3n!";
			jump_vict ="\u00a1Bien hecho! \nLo hiciste al castillo \n\nMonedas ganadas: ";
			jump_go ="Game Over \nMonedas ganados: ";
			math_instr ="Elija las hojas verdes y rojas correctas para resolver la ecuaci\u00f3n en la parte inferior. \n\nEl verde deja s\u00f3lo cabe en la primera ranura, y los rojos en la segunda ranura";
			math_go ="Por desgracia, se qued\u00f3 sin vida, seguir intentando y se convertir\u00e1 en m\u00e1s r\u00e1pido y m\u00e1s inteligente! \nMonedas ganados: ";
			math_vict ="Fant\u00e1stico, eres muy bueno en matem\u00e1ticas, estar orgullosos ! \n\nMonedas ganados: ";
			memory_instr ="Memorice el orden en que los indicadores luminosos parpadean. Cuando el indicador rojo en la parte inferior se ilumina en verde, pulse las luces en el orden que memoriz\u00f3";
			memory_go ="La pr\u00e1ctica de la memoria es muy bueno para hacer tan a menudo como sea posible. \n\n\u00bfQuieres jugar de nuevo? \nmonedas ganados: ";
			pong_instr ="Mover la paleta p\u00farpura con el dedo \n\nProteja su lado del campo y tratar de marcar un gol en su oponente";
			pong_go ="Por desgracia, se qued\u00f3 sin vida, pero siempre se puede intentar de nuevo ! \nmonedas ganado: ";
			space_instr ="El espacio est\u00e1 lleno de naves alien\u00edgenas enemigas y los asteroides \nMueve tu nave inclinando el dispositivo \nDisparar tocando la pantalla \n\u00a1Buena suerte!";
			space_go ="Game Over \n\nMonedas ganados: ";
			enable_sound ="El sonido se desactiva. \u00bfLe gustar\u00eda que el sonido?";
			settings ="Configuraci\u00f3n";
			sound ="Sonido";
			music ="M\u00fasica";
			notifications ="Notificaciones";
			notif_hunger ="\u00a0tiene hambre!";
			notif_energy ="\u00a0es so\u00f1oliento!";
			notif_fun =" se aburre!";
			notif_health ="\u00a0est\u00e1 enfermo!";
			basket_instr ="Ha llegado el momento para el baloncesto! Sostenga y arrastre el dedo lejos del bal\u00f3n para lanzarlo";
			basket_go ="Te has perdido demasiados balones \n\nMonedas ganadas: ";
			ski_instr ="Moy es el esqu\u00ed, inclinar el dispositivo para dirigir Moy fuera de peligro. Que se diviertan!";
			default_go ="Game Over \n\nMonedas ganados: ";
			paused ="En pausa";
		} else if(locale.contains("ru")){
			shop ="\u041c\u0430\u0433\u0430\u0437\u0438\u043d";
			baby ="\u0420\u0435\u0431\u0435\u043d\u043e\u043a";
			teenager ="\u041f\u043e\u0434\u0440\u043e\u0441\u0442\u043e\u043a";
			adult ="\u0412\u0437\u0440\u043e\u0441\u043b\u044b\u0439";
			senior ="\u0421\u0442\u0430\u0440\u0438\u043a";
			boat_instr ="\u0414\u043b\u044f \u0442\u043e\u0433\u043e \u0447\u0442\u043e\u0431\u044b \u0443\u043f\u0440\u0430\u0432\u043b\u044f\u0442\u044c \u043b\u043e\u0434\u043a\u043e\u0439 \u043f\u0435\u0440\u0435\u043c\u0435\u0449\u0430\u0439 \u043a\u043d\u043e\u043f\u043a\u0443 \u0432 \u043b\u0435\u0432\u043e \u0438 \u043f\u0440\u0430\u0432\u043e\n\n\u0421\u043e\u0431\u0438\u0440\u0430\u0439 \u0441\u043e\u043a\u0440\u043e\u0432\u0438\u0449\u0430 \u0438 \u0443\u043a\u043b\u043e\u043d\u044f\u0439\u0441\u044f \u043e\u0442 \u043f\u0430\u043b\u043e\u043a \u0438 \u043a\u0430\u043c\u043d\u0435\u0439";
			boat_go ="\u0412 \u0432\u0430\u0441 \u043f\u043e\u043f\u0430\u043b\u043e \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u043c\u043d\u043e\u0433\u043e \u043f\u0430\u043b\u043e\u043a \u0438 \u043a\u0430\u043c\u043d\u0435\u0439, \u0443\u0434\u0430\u0447\u0438 \u0441\u043b\u0435\u0434\u0443\u044e\u0449\u0438\u0439 \u0440\u0430\u0437! \u041c\u043e\u043d\u0435\u0442 \u0437\u0430\u0440\u0430\u0431\u043e\u0442\u0430\u043d\u043e: ";
			score ="\u041e\u0447\u043a\u0438: ";
			clothes ="\u041e\u0434\u0435\u0436\u0434\u0430";
			body ="\u0422\u0435\u043b\u043e";
			eyes ="\u0413\u043b\u0430\u0437\u0430";
			sounds ="\u0417\u0432\u0443\u043a\u0438";
			rooms ="\u041a\u043e\u043c\u043d\u0430\u0442\u044b";
			medicine ="\u041b\u0435\u043a\u0430\u0440\u0441\u0442\u0432\u0430";
			food ="\u0415\u0434\u0430";
			drag_sponge ="\u041f\u043e\u0442\u0440\u0438 \u0433\u0443\u0431\u043a\u043e\u0439 \u043f\u043e \u0433\u0440\u044f\u0437\u0438";
			rate_game ="\u041e\u0446\u0435\u043d\u0438\u0442\u044c \u0438\u0433\u0440\u0443? \u0412\u0430\u0448\u0430 \u043e\u0446\u0435\u043d\u043a\u0430 \u043e\u0447\u0435\u043d\u044c \u0432\u0430\u0436\u043d\u0430 \u0434\u043b\u044f \u043d\u0430\u0441!";
			like_fb ="\u041b\u0430\u0439\u043a\u043d\u0438\u0442\u0435 \u043d\u0430\u0448 Facebook \u0438 \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u0435 \u0431\u043e\u043d\u0443\u0441 \u0432 \u0440\u0430\u0437\u043c\u0435\u0440\u0435 200 \u041c\u043e\u043d\u0435\u0442, \u0445\u043e\u0442\u0438\u0442\u0435 \u0441\u0434\u0435\u043b\u0430\u0442\u044c \u044d\u0442\u043e \u0441\u0435\u0439\u0447\u0430\u0441?";
			name_pet ="\u041a\u0430\u043a \u0431\u044b \u0442\u044b \u0445\u043e\u0442\u0435\u043b \u043d\u0430\u0437\u0432\u0430\u0442\u044c \u0441\u0432\u043e\u0435\u0433\u043e \u043f\u0438\u0442\u043e\u043c\u0446\u0430? (\u043c\u0430\u043a\u0441\u0438\u043c\u0443\u043c 10 \u0431\u0443\u043a\u0432)";
			exit ="\u0412\u044b\u0439\u0442\u0438 \u0438\u0437 \u0438\u0433\u0440\u044b? \u041f\u0440\u043e\u0433\u0440\u0435\u0441\u0441 \u0431\u0443\u0434\u0435\u0442 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d.";
			races_won ="\u0413\u043e\u043d\u043e\u043a \u0432\u044b\u0438\u0433\u0440\u0430\u043d\u043e: ";
			car_instr ="\u0414\u043b\u044f \u0443\u0441\u043a\u043e\u0440\u0435\u043d\u0438\u044f \u043f\u0435\u0440\u0435\u0434\u0432\u0438\u0433\u0430\u0439 \u043a\u0440\u0430\u0441\u043d\u0443\u044e \u043a\u043d\u043e\u043f\u043a\u0443 \u0432 \u043b\u0435\u0432\u043e \u0438 \u043f\u0440\u0430\u0432\u043e.";
			car_go ="\u041e\u0447\u0435\u043d\u044c \u0436\u0430\u043b\u044c, \u043d\u043e \u043a\u0442\u043e-\u0442\u043e \u0442\u0435\u0431\u044f \u043e\u043f\u0435\u0440\u0435\u0434\u0438\u043b, \u0443\u0434\u0430\u0447\u0438 \u0432 \u0441\u043b\u0435\u0434\u0443\u044e\u0449\u0438\u0439 \u0440\u0430\u0437!\n\n\u0425\u043e\u0447\u0435\u0448\u044c \u0441\u044b\u0433\u0440\u0430\u0442\u044c \u0435\u0449\u0435?";
			car_vict ="\u0422\u044b \u0432\u044b\u0438\u0433\u0440\u0430\u043b \u0433\u043e\u043d\u043a\u0443 \u0438 \u043f\u043e\u043b\u0443\u0447\u0430\u0435\u0448\u044c 80 \u043c\u043e\u043d\u0435\u0442 \u0437\u0430 \u0441\u0432\u043e\u0438 \u0437\u0430\u0441\u043b\u0443\u0433\u0438.\n\u0425\u043e\u0447\u0435\u0448\u044c \u0441\u044b\u0433\u0440\u0430\u0442\u044c \u0435\u0449\u0435?";
			flower_instr ="\u041f\u0440\u0435\u043a\u0440\u0430\u0441\u043d\u044b\u0439 \u0446\u0432\u0435\u0442\u043e\u043a \u0430\u0442\u0430\u043a\u0443\u044e\u0442 \u0433\u043e\u043b\u043e\u0434\u043d\u044b\u0435 \u043f\u043b\u0435\u043b\u044b\n\n\u041d\u0430\u0436\u0438\u043c\u0430\u0439 \u043d\u0430 \u043f\u0447\u0435\u043b \u0447\u0442\u043e\u0431 \u043d\u0435 \u0434\u0430\u0442\u044c \u0438\u043c \u0434\u043e\u0431\u0440\u0430\u0442\u044c \u0434\u043e \u0446\u0432\u0435\u0442\u043a\u0430\n\n\u0423\u0434\u0430\u0447\u0438!";
			flower_go ="\u041e\u0447\u0435\u043d\u044c \u0436\u0430\u043b\u044c, \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u043c\u043d\u043e\u0433\u043e \u043f\u0447\u0435\u043b \u0434\u043e\u043b\u0435\u0442\u0435\u043b\u043e \u0434\u043e \u0446\u0432\u0435\u0442\u043a\u0430\n\n\u041c\u043e\u043d\u0435\u0442 \u0437\u0430\u0440\u0430\u0431\u043e\u0442\u0430\u043d\u043e: ";
			jump_instr ="\u0414\u043e\u0431\u0440\u043e \u043f\u043e\u0436\u0430\u043b\u043e\u0432\u0430\u0442\u044c \u0432 \u044d\u0442\u0443 \u0441\u0443\u043f\u0435\u0440 \u0432\u0435\u0441\u0435\u043b\u0443\u044e \u0438\u0433\u0440\u0443! \n\n\u0412\u0441\u0435 \u0447\u0442\u043e \u0442\u0435\u0431\u0435 \u043d\u0443\u0436\u043d\u043e \u0434\u0435\u043b\u0430\u0442\u044c \u044d\u0442\u043e \u043d\u0430\u043a\u043b\u043e\u043d\u044f\u0442\u044c \u0441\u0432\u043e\u0435 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e \u0438 \u043f\u0440\u0438\u0437\u0435\u043c\u043b\u044f\u0442\u044c\u0441\u044f \u043d\u0430 \u043f\u043b\u0430\u0442\u0444\u043e\u0440\u043c\u044b \n\n\u0414\u043e\u043f\u0440\u044b\u0433\u0430\u0439 \u0434\u043e \u0441\u0430\u043c\u043e\u0433\u043e \u0432\u0435\u0440\u0445\u0430 \u0447\u0442\u043e\u0431 \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u0431\u043e\u043d\u0443\u0441\u043d\u044b\u0435 \u043c\u043e\u043d\u0435\u0442\u044b!";
			jump_vict ="\u041e\u0447\u0435\u043d\u044c \u0445\u043e\u0440\u043e\u0448\u043e!\n\u0422\u044b \u0434\u043e\u0431\u0440\u0430\u043b\u0441\u044f \u0434\u043e \u0437\u0430\u043c\u043a\u0430\n\n\u041c\u043e\u043d\u0435\u0442 \u0437\u0430\u0440\u0430\u0431\u043e\u0442\u0430\u043d\u043e: ";
			jump_go ="Game Over\n\u041c\u043e\u043d\u0435\u0442 \u0437\u0430\u0440\u0430\u0431\u043e\u0442\u0430\u043d\u043e: ";
			math_instr ="\u0412\u044b\u0431\u0435\u0440\u0438 \u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u044b\u0435 \u0437\u0435\u043b\u0435\u043d\u044b\u0435 \u0438 \u043a\u0440\u0430\u0441\u043d\u044b\u0435 \u043b\u0438\u0441\u0442\u044c\u044f, \u0447\u0442\u043e\u0431\u044b \u0440\u0435\u0448\u0438\u0442\u044c \u0443\u0440\u0430\u0432\u043d\u0435\u043d\u0438\u0435 \u043d\u0438\u0436\u0435.\n\n\u0417\u0435\u043b\u0435\u043d\u044b\u0435 \u043b\u0438\u0441\u0442\u044c\u044f \u043f\u043e\u0434\u0445\u043e\u0434\u044f\u0442 \u0442\u043e\u043b\u044c\u043a\u043e \u043a \u043f\u0435\u0440\u0432\u043e\u0439 \u0440\u0430\u043c\u043a\u0435, \u0430 \u043a\u0440\u0430\u0441\u043d\u044b\u0435 \u043b\u0438\u0441\u0442\u044c\u044f \u0442\u043e\u043b\u044c\u043a\u043e \u043a\u043e \u0432\u0442\u043e\u0440\u043e\u0439.";
			math_go ="\u041a \u043d\u0435\u0441\u0447\u0430\u0441\u0442\u044c\u044e \u0443 \u0442\u0435\u0431\u044f \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0438\u0441\u044c \u0436\u0438\u0437\u043d\u0438, \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0430\u0439 \u043f\u044b\u0442\u0430\u0442\u044c\u0441\u044f \u0438 \u0432\u0441\u043a\u043e\u0440\u0435 \u0442\u044b \u0441\u0442\u0430\u043d\u0435\u0448\u044c \u0431\u044b\u0441\u0442\u0440\u0435\u0435 \u0438 \u0443\u043c\u043d\u0435\u0435!\n\u041c\u043e\u043d\u0435\u0442 \u0437\u0430\u0440\u0430\u0431\u043e\u0442\u0430\u043d\u043e: ";
			math_vict ="\u0424\u0430\u043d\u0442\u0430\u0441\u0442\u0438\u043a\u0430, \u0442\u044b \u0440\u0435\u0430\u043b\u044c\u043d\u043e \u0445\u043e\u0440\u043e\u0448 \u0432 \u043c\u0430\u0442\u0435\u043c\u0430\u0442\u0438\u043a\u0435, \u043c\u043e\u0436\u0435\u0448\u044c \u0441\u043e\u0431\u043e\u0439 \u0433\u043e\u0440\u0434\u0438\u0442\u044c\u0441\u044f!\n\n\u041c\u043e\u043d\u0435\u0442 \u0437\u0430\u0440\u0430\u0431\u043e\u0442\u0430\u043d\u043e: ";
			memory_instr ="\u0417\u0430\u043f\u043e\u043c\u043d\u0438 \u043f\u043e\u0440\u044f\u0434\u043e\u043a \u0432 \u043a\u043e\u0442\u043e\u0440\u043e\u043c \u043c\u0438\u0433\u0430\u044e\u0442 \u043a\u043d\u043e\u043f\u043a\u0438. \u041a\u043e\u0433\u0434\u0430 \u043a\u0440\u0430\u0441\u043d\u044b\u0439 \u0438\u043d\u0434\u0438\u043a\u0430\u0442\u043e\u0440 \u0441\u043d\u0438\u0437\u0443 \u0441\u0442\u0430\u043d\u0435\u0442 \u0437\u0435\u043b\u0435\u043d\u044b\u043c, \u043d\u0430\u0436\u0438\u043c\u0430\u0439 \u043d\u0430 \u043a\u043d\u043e\u043f\u043a\u0438 \u0432 \u0442\u043e\u043c \u0436\u0435 \u043f\u043e\u0440\u044f\u0434\u043a\u0435.";
			memory_go ="\u0422\u0440\u0435\u043d\u0438\u0440\u043e\u0432\u043a\u0430 \u043f\u0430\u043c\u044f\u0442\u0438 \u044d\u0442\u043e \u043e\u0447\u0435\u043d\u044c \u043f\u043e\u043b\u0435\u0437\u043d\u043e, \u0437\u0430\u043d\u0438\u043c\u0430\u0439\u0441\u044f \u0435\u044e \u043f\u043e\u0447\u0430\u0449\u0435.\n\n\u0425\u043e\u0447\u0435\u0448\u044c \u0441\u044b\u0433\u0440\u0430\u0442\u044c \u0435\u0449\u0435 \u0440\u0430\u0437?\n\u041c\u043e\u0435\u043d\u0442 \u0437\u0430\u0440\u0430\u0431\u043e\u0442\u0430\u043d\u043e: ";
			pong_instr ="\u041f\u0435\u0440\u0435\u043c\u0435\u0449\u0430\u0439 \u0444\u0438\u043e\u043b\u0435\u0442\u043e\u0432\u0443\u044e \u043e\u0442\u0431\u0438\u0432\u0430\u043b\u043a\u0443 \u043f\u0430\u043b\u044c\u0446\u0435\u043c\n\n\u0417\u0430\u0449\u0438\u0449\u0430\u0439 \u0441\u0432\u043e\u044e \u0441\u0442\u043e\u0440\u043e\u043d\u0443 \u043f\u043e\u043b\u044f \u0438 \u043f\u044b\u0442\u0430\u0439\u0441\u044f \u0437\u0430\u0431\u0438\u0442\u044c \u0433\u043e\u043b \u043e\u043f\u043f\u043e\u043d\u0435\u043d\u0442\u0443";
			pong_go ="\u041a \u043d\u0435\u0441\u0447\u0430\u0441\u0442\u044c\u044e \u0443 \u0442\u0435\u0431\u044f \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0438\u0441\u044c \u0436\u0438\u0437\u043d\u0438, \u043d\u043e \u0432\u0441\u0435\u0433\u0434\u0430 \u043c\u043e\u0436\u043d\u043e \u043f\u043e\u043f\u0440\u043e\u0431\u043e\u0432\u0430\u0442\u044c \u0435\u0449\u0435 \u0440\u0430\u0437!\n\u041c\u043e\u043d\u0435\u0442 \u0437\u0430\u0440\u0430\u0431\u043e\u0442\u0430\u043d\u043e: ";
			space_instr ="\u0412 \u043a\u043e\u0441\u043c\u043e\u0441\u0435 \u043a\u0443\u0447\u0430 \u0432\u0440\u0430\u0436\u0434\u0435\u0431\u043d\u044b\u0445 \u043a\u043e\u0440\u0430\u0431\u043b\u0435\u0439 \u0438 \u0430\u0441\u0442\u0435\u0440\u043e\u0438\u0434\u043e\u0432\n\u041f\u0435\u0440\u0435\u0434\u0432\u0438\u0433\u0430\u0439 \u0441\u0432\u043e\u0439 \u043a\u043e\u0440\u0430\u0431\u043b\u044c \u043d\u0430\u043a\u043b\u043e\u043d\u044f\u044f \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e\n\u0421\u0442\u0440\u0435\u043b\u044f\u0439 \u043d\u0430\u0436\u0438\u043c\u0430\u044f \u043d\u0430 \u044d\u043a\u0440\u0430\u043d\n \u0423\u0434\u0430\u0447\u0438!";
			space_go ="Game Over\n\n\u041c\u043e\u043d\u0435\u0442 \u0437\u0430\u0440\u0430\u0431\u043e\u0442\u0430\u043d\u043e: ";
			enable_sound ="\u0417\u0432\u0443\u043a \u0432\u044b\u043a\u043b\u044e\u0447\u0435\u043d. \u0412\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u0437\u0432\u0443\u043a?";
			settings ="\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438";
			sound ="\u0417\u0432\u0443\u043a\u0438";
			music ="\u041c\u0443\u0437\u044b\u043a\u0430";
			notifications ="\u0423\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f";
			// The same leading-space convention as the other branches, here with an ordinary
			// space.
			notif_hunger =" \u0413\u043e\u043b\u043e\u0434\u043d\u044b\u0439!";
			notif_energy =" \u0421\u043e\u043d\u043d\u044b\u0439!";
			notif_fun =" \u0417\u0430\u0441\u043a\u0443\u0447\u0430\u043b!";
			notif_health =" \u0411\u043e\u043b\u0435\u043d!";
			basket_instr ="\u0412\u0440\u0435\u043c\u044f \u0434\u043b\u044f \u0431\u0430\u0441\u043a\u0435\u0442\u0431\u043e\u043b\u0430! \u041d\u0430\u0436\u043c\u0438 \u0438 \u043e\u0442\u0442\u044f\u043d\u0438 \u043f\u0430\u043b\u0435\u0446 \u043e\u0442 \u043c\u044f\u0447\u0430 \u0447\u0442\u043e\u0431 \u043a\u0438\u043d\u0443\u0442\u044c \u0435\u0433\u043e";
			basket_go ="\u0422\u044b \u0441\u0434\u0435\u043b\u0430\u043b \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u043c\u043d\u043e\u0433\u043e \u043f\u0440\u043e\u043c\u0430\u0445\u043e\u0432\n\n\u041c\u043e\u043d\u0435\u0442 \u0437\u0430\u0440\u0430\u0431\u043e\u0442\u0430\u043d\u043e: ";
			// Plain ASCII sits alongside escapes in the same literal. Each kind of character can
			// be written as-is or escaped without changing the runtime string.
			ski_instr ="Moy \u043a\u0430\u0442\u0430\u0435\u0442\u0441\u044f \u043d\u0430 \u043b\u044b\u0436\u0430\u0445, \u043d\u0430\u043a\u043b\u043e\u043d\u044f\u0439 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e \u0447\u0442\u043e\u0431 \u0438\u0437\u0431\u0435\u0433\u0430\u0442\u044c \u043e\u043f\u0430\u0441\u043d\u043e\u0432\u0442\u0435\u0439. \u0423\u0434\u0430\u0447\u0438!";
			default_go ="Game Over\n\n\u041c\u043e\u043d\u0435\u0442 \u0437\u0430\u0440\u0430\u0431\u043e\u0442\u0430\u043d\u043e: ";
			paused ="\u041f\u0430\u0443\u0437\u0430";
		} else if(locale.contains("pl")){
			shop ="Sklep";
			baby ="Kochanie";
			teenager ="Nastolatek";
			adult ="Doros\u0142y";
			senior ="Starszy";
			boat_instr ="Przesu\u0144 przycisk w lewo i prawo do kierowania \u0142odzi\u0105 \n\nUnikaj kije i kamienie podczas zbiera\u0107 skarby";
			boat_go ="Trafisz zbyt wiele kije i kamienie, wi\u0119cej szcz\u0119\u015bcia nast\u0119pnym razem! Zarobione monety: ";
			score ="Punkt\u00f3w: ";
			clothes ="Odzie\u017c";
			body ="Cia\u0142o";
			eyes ="Oczy";
			sounds ="D\u017awi\u0119ki";
			rooms ="Pokoje";
			medicine ="Medycyna";
			food ="Jedzenie";
			drag_sponge ="Przeci\u0105gnij g\u0105bk\u0105 brudu";
			rate_game ="Chcesz oceni\u0107 t\u0119 gr\u0119? Oznacza\u0142oby to du\u017co dla nas, kt\u00f3rzy rozwini\u0119tych to!";
			like_fb ="Jak nasz stron\u0119 Facebook i zosta\u0107 nagrodzony 200 bonusowych monet, chcesz to zrobi\u0107 teraz?";
			name_pet ="Co chcesz zadzwoni\u0107 zwierzaka? (Maks. 10 znak\u00f3w)";
			exit ="Czy chcesz wyj\u015b\u0107 z gry? Wszystkie post\u0119py b\u0119d\u0105 zapisywane";
			races_won ="Wy\u015bcigi wygrane: ";
			car_instr ="Przesu\u0144 czerwony przycisk na lewo i prawo, aby przyspieszy\u0107";
			car_go ="Szkoda, kto\u015b ci\u0119 pokona\u0107 do celu, wi\u0119cej szcz\u0119\u015bcia nast\u0119pnym razem! \n\nCzy chcesz zagra\u0107 jeszcze raz?";
			car_vict ="Wygra\u0142e\u015b wy\u015bcig i zdoby\u0142 80 monet za wysi\u0142ek. \nCzy chcesz zagra\u0107 jeszcze raz?";
			flower_instr ="Pi\u0119kny kwiat jest bombardowany g\u0142odnych pszcz\u00f3\u0142 kranu \n\nNa pszcz\u00f3\u0142, aby zapobiec ich osi\u0105gni\u0119cia kwiat \n\nPowodzenia!";
			flower_go ="Szkoda, zbyt wiele pszczo\u0142y l\u0105dowa\u0142y na kwiat \n\nZarobione monety: ";
			jump_instr ="Witamy w tym super gra skoki zabawy! \n\nWszystko, co musisz zrobi\u0107, to pochyli\u0107 urz\u0105dzenie i wyl\u0105dowa\u0107 na platformach \n\nOsi\u0105gn\u0105\u0107 szczyt na monety bonusowych!";
			jump_vict ="Dobrze zrobione! \nUda\u0142o ci si\u0119 do zamku \n\nZarobione monety: ";
			jump_go ="Game Over \nZarobione monety: ";
			math_instr ="Wybierz odpowiednie zielone i czerwone li\u015bcie, aby rozwi\u0105za\u0107 r\u00f3wnanie w d\u00f3\u0142. \n\nzielone li\u015bcie tylko zmie\u015bci\u0107 si\u0119 w pierwszym przedziale, a czerwone w drugim gnie\u017adzie";
			math_go ="Niestety zabrak\u0142o \u017cycia, pr\u00f3bowa\u0107 i b\u0119dzie si\u0119 szybciej i sprawniej! \nZarobione monety: ";
			math_vict ="Fantastyczne, jeste\u015b naprawd\u0119 dobry w matematyce, by\u0107 dumni! \n\nZarobione monety: ";
			memory_instr ="Zapami\u0119taj w jakiej kolejno\u015bci lampy \u015bwiat\u0142a. Gdyczerwony wska\u017anik na dole zmienia kolor na zielony naci\u015bnij \u015bwiat\u0142a w kolejno\u015bci zapami\u0119tanego";
			memory_go ="\u0106wiczenie pami\u0119ci jest bardzo dobry do zrobienia tak cz\u0119sto, jak to tylko mo\u017cliwe. \n\nCzy chcesz zagra\u0107 jeszcze raz? \nZarobione monety: ";
			pong_instr ="Przesu\u0144 fioletowy wios\u0142a palcem \n\nChro\u0144 swoj\u0105 stron\u0119 pola i staraj\u0105 si\u0119 strzeli\u0107 gola przeciwnikowi";
			pong_go ="Niestety zabrak\u0142o \u017cyciu, ale zawsze mo\u017cna spr\u00f3bowa\u0107 jeszcze raz! \nZarobione monety: ";
			space_instr ="Przestrze\u0144 wype\u0142niona jest wrogich obcych statk\u00f3w i asteroid \nPrzenie\u015b sw\u00f3j statek przez przechylanie urz\u0105dzenia \nStrzela\u0107 dotykaj\u0105c ekranu \nPowodzenia!";
			space_go ="Game Over \n\nZarobione monety: ";
			enable_sound ="D\u017awi\u0119k jest wy\u0142\u0105czony. Chcesz w\u0142\u0105czy\u0107 d\u017awi\u0119k?";
			settings ="Ustawienia";
			sound ="Brzmie\u0107";
			music ="Muzyka";
			notifications ="Powiadomienia";
			notif_hunger =" jest g\u0142odny!";
			notif_energy ="\u00a0jest Sleepy!";
			notif_fun =" nudzi!";
			notif_health ="\u00a0jest chory!";
			basket_instr ="To jest czas dla koszyk\u00f3wki! Przytrzymaj i przesu\u0144 palec z dala od pi\u0142ki rzuca\u0107 go";
			basket_go ="Przegapi\u0142e\u015b zbyt wiele pi\u0142ek \n\nZarobione monety: ";
			ski_instr ="Moy jest obecnie nartach, przechyli\u0107 urz\u0105dzenie do kierowania Moy z dala od niebezpiecze\u0144stwa. Baw si\u0119 dobrze!";
			default_go ="Game Over \n\nZarobione monety: ";
			paused ="Wstrzymane";
		} else {
			shop ="Shop";
			baby ="Baby";
			teenager ="Teenager";
			adult ="Adult";
			senior ="Senior";
			boat_instr ="Move the button to the left and right to steer the boat\n\nAvoid the sticks and stones while you collect treasures";
			boat_go ="You hit too many sticks and stones, better luck next time! Coins earned: ";
			// For example, "Score: " + 42 gives "Score: 42".
			score ="Score: ";
			clothes ="Clothes";
			body ="Body";
			eyes ="Eyes";
			sounds ="Sounds";
			rooms ="Rooms";
			medicine ="Medicine";
			food ="Food";
			drag_sponge ="Drag the Sponge over the Dirt";
			// One of the yes/no prompts. The text gives no answer choices, so button labels must
			// come from elsewhere.
			rate_game ="Would you like to rate this game? It would mean alot to us who developed it!";
			like_fb ="Like our Facebook page and be awarded with 200 bonus Coins, would you like to do it now?";
			name_pet ="What would you like to call your pet? (Max 10 chars)";
			exit ="Would you like to exit the game? All progress will be saved";
			races_won ="Races won: ";
			car_instr ="Move the red button to the left and right to accelerate";
			car_go ="Too bad, someone else beat you to the goal, better luck next time!\n\nWould you like to play again?";
			// The 80-coin figure is part of the sentence in each language, not a variable, so a
			// different reward needs every branch edited.
			car_vict ="You won the race and earned 80 coins for your effort.\nWould you like to play again?";
			flower_instr ="A beautiful flower is being bombarded with hungry bees\n\nTap at the bees to prevent them from reaching the flower\n\nGood Luck!";
			flower_go ="Too bad, too many bees landed on the flower\n\nCoins earned: ";
			jump_instr ="Welcome to this super fun jumping game! \n\nAll you need to do is tilt the device and land on the platforms \n\nReach the top for bonus coins!";
			jump_vict ="Well done!\nYou made it to the castle\n\nCoins earned: ";
			jump_go ="Game Over\nCoins earned: ";
			math_instr ="Choose the correct green and red leaves to solve the equation at the bottom.\n\nThe green leaves only fit in the first slot, and the red ones in the second slot";
			math_go ="Unfortunately you ran out of lives, keep trying and you will become quicker and smarter!\nCoins earned: ";
			math_vict ="Fantastic, you're really good at math, be proud!\n\nCoins earned: ";
			memory_instr ="Memorize in which order the lights flash. When the red indicator at the bottom turns green press the lights in the order you memorized";
			memory_go ="Practicing your memory is very good to do as often as possible.\n\nWould you like to play again?\nCoins earned: ";
			pong_instr ="Move the purple paddle with your finger\n\nProtect your side of the field and try to score a goal on your opponent";
			pong_go ="Unfortunately you ran out of lives, but you can always try again!\nCoins earned: ";
			space_instr ="Space is filled with hostile alien ships and asteroids\nMove your ship by tilting your device\nShoot by tapping the screen\nGood Luck!";
			space_go ="Game Over\n\nCoins earned: ";
			enable_sound ="Sound is disabled. Would you like to enable the sound?";
			settings ="Settings";
			sound ="Sound";
			music ="Music";
			notifications ="Notifications";
			// Appended after a pet's name, for example name + " is Hungry!". Without the leading
			// space the two would run together.
			notif_hunger =" is Hungry!";
			notif_energy =" is Sleepy!";
			notif_fun =" is Bored!";
			notif_health =" is ill!";
			basket_instr ="It is time for basketball! Hold and drag your finger away from the ball to throw it";
			basket_go ="You missed too many balls\n\nCoins earned: ";
			ski_instr ="Moy is out skiing, tilt your device to steer Moy away from danger. Have fun!";
			// The same text as space_go here and in every other branch, but stored as a separate
			// field, so editing one leaves the other unchanged.
			default_go ="Game Over\n\nCoins earned: ";
			// Nothing runs after the if-else chain, so no check confirms that a branch actually
			// filled each field.
			paused ="Paused";
		}
	}
	
}
