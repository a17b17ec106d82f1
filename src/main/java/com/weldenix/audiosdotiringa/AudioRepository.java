/*
 * Supplies the built-in clip catalogue: each call builds a fresh list of 64 items, each pairing a
 * displayed title with a raw audio resource and an empty duration for the caller to fill. The list
 * fragment calls it only when no cached JSON copy exists, then measures each clip and stores the
 * result, so edits here appear only after that cache is cleared.
 */
package com.weldenix.audiosdotiringa;

import java.util.ArrayList;
import java.util.List;

public class AudioRepository {
   public static String revision = "38";

    /**
     * Holds the list from the latest call; it is the same object that call returned, so a caller's
     * setDuration writes also show up here until the next call replaces it.
     */
    private static List<AudioItem> items;
    public static List<AudioItem> createDefaultList() {
        // A new list with new items on every call, so two calls never share item objects.
        items = new ArrayList<>();
        // Arguments are the title shown as written, a type tag, the raw resource id the player
        // opens, and an empty duration that the list fragment overwrites with the measured length.
        items.add(new AudioItem("você tá me achando com cara de qê!?", "a", R.raw.cara_de_q, ""));
        items.add(new AudioItem("Vai te lascar mochê", "a", R.raw.vai_te_lascar_moche, ""));
        items.add(new AudioItem("A buchada qêu cumi.", "a", R.raw.buchada, ""));
        items.add(new AudioItem("Cara de robão.", "a", R.raw.robao, ""));
        items.add(new AudioItem("Embora tu não merece não.", "a", R.raw.tu_nao_merece, ""));
        items.add(new AudioItem("Eu pensei assim!", "a", R.raw.eu_pensei_assim, ""));
        items.add(new AudioItem("Cão chupando manga.", "a", R.raw.cao_chupando_manga, ""));
        // From this entry on, titles run in ascending order by character code, as String.compareTo
        // orders them: capitals sort before lowercase and accented letters after all plain ones,
        // so 'Vocês' precedes 'Vá' and titles starting with 'É' or 'Ó' come last, while the seven
        // entries above keep their own order at the top.
        items.add(new AudioItem("A precata não a precata não a precata não!", "a", R.raw.precata, ""));
        items.add(new AudioItem("Agora eu lavei a égua!", "a", R.raw.lavei_a_egua, ""));
        items.add(new AudioItem("Agora eu peguei num pau melado de bosta viu!", "a", R.raw.pau_melado, ""));
        items.add(new AudioItem("Agora você vai me pagar o mí que a porca cumeu!", "a", R.raw.porca_cumeu, ""));
        items.add(new AudioItem("Amanheceu frio já tomou banho.", "a", R.raw.amanheceu_frio, ""));
        items.add(new AudioItem("Aprendi foi cum vovô omi!", "a", R.raw.aprendi_cum_vovo, ""));
        items.add(new AudioItem("Aqui é tudo nóia omi.", "a", R.raw.tudo_noia, ""));
        items.add(new AudioItem("Atola o dedo nessa porra!", "a", R.raw.atola_o_dedo, ""));
        items.add(new AudioItem("Atola o dedo que eu quero ver o canal aplaudi..", "a", R.raw.canal_aplaudi, ""));
        items.add(new AudioItem("Bagote de Fela da puta!", "a", R.raw.bagote, ""));
        items.add(new AudioItem("Bota pra arrombar nessa porra!", "a", R.raw.bota_pra_arrombar, ""));
        items.add(new AudioItem("Carinha de Rapariga que você tem ein!", "a", R.raw.carinha_de_rapariga, ""));
        items.add(new AudioItem("Chuveu na minha roça!", "a", R.raw.chuveu_na_minha_roca, ""));
        items.add(new AudioItem("Corno da peste!", "a", R.raw.corno_da_peste, ""));
        items.add(new AudioItem("Cuma é a história omi", "a", R.raw.cuma_eh_a_historia_omi, ""));
        // 'Cuma é a' precedes 'Cuma é!' because a space has a lower character code than '!'.
        items.add(new AudioItem("Cuma é!", "a", R.raw.cuma_eh, ""));
        items.add(new AudioItem("Eu bibi uma cachaça mais vovô uma vez.", "a", R.raw.cachaca_mais_vovo, ""));
        items.add(new AudioItem("Eu di uma carrera!", "a", R.raw.di_uma_carrera, ""));
        items.add(new AudioItem("Eu sou o maior pé de grota da região!", "a", R.raw.maior_pe_de_grota, ""));
        items.add(new AudioItem("Eu vi a pantarma eu di uma carrera!", "a", R.raw.vi_a_pantarma, ""));
        items.add(new AudioItem("Foi mermo de ponta omi!", "a", R.raw.foi_mermo_de_ponta, ""));
        items.add(new AudioItem("Foi uma muié que mandou isso.", "a", R.raw.muie_que_mandou, ""));
        items.add(new AudioItem("Isso é um indiota omi!", "a", R.raw.isso_eh_um_indiota, ""));
        items.add(new AudioItem("Isso é uma infilicidade omi!", "a", R.raw.infilicidade, ""));
        items.add(new AudioItem("Mas é um viadin do carai né!", "a", R.raw.viadin_do_carai, ""));
        items.add(new AudioItem("Na parada só tem eu vovô e Cassiano.", "a", R.raw.na_parada, ""));
        items.add(new AudioItem("Na titela mermo na titela dela.", "a", R.raw.na_titela, ""));
        items.add(new AudioItem("Num venha com essas pergunta besta não!", "a", R.raw.num_venha, ""));
        // 'Num' precedes 'Não' because 'u' has a lower code than 'ã', the same rule that places
        // 'Tá' after 'Tudo'.
        items.add(new AudioItem("Não isso num foi uma muié não!", "a", R.raw.isso_num_foi, ""));
        items.add(new AudioItem("Não num foi uma muié não!", "a", R.raw.num_foi, ""));
        items.add(new AudioItem("O chicote de mamãe.", "a", R.raw.chicote_de_mamae, ""));
        items.add(new AudioItem("Oh Tiringa tem almoço ai_ Nois cumimo nestante!", "a", R.raw.tem_almoco_ai, ""));
        items.add(new AudioItem("Oh arreda daqui arreda daqui.", "a", R.raw.arreda_daqui, ""));
        items.add(new AudioItem("Ohh bishin da cara de rapariga!", "a", R.raw.bishin, ""));
        items.add(new AudioItem("Omi pur a caridade!", "a", R.raw.pura_caridade, ""));
        items.add(new AudioItem("Pantarma da boba do rato!", "a", R.raw.pantarma_da_boba, ""));
        items.add(new AudioItem("Rebanhe de CORNO!", "a", R.raw.rebanhe, ""));
        items.add(new AudioItem("SIRIGAITA da peste!", "a", R.raw.sirigaita, ""));
        items.add(new AudioItem("Se for pra fazer pergunta besta nem faça!", "a", R.raw.nem_faca, ""));
        items.add(new AudioItem("Se for pra fazer pergunta besta não faça não!", "a", R.raw.nao_faca_nao, ""));
        items.add(new AudioItem("Seu arrombado da oreia lascada.", "a", R.raw.oreia_lascada, ""));
        items.add(new AudioItem("Sua QUENGA da peste!", "a", R.raw.quenga_da_peste, ""));
        items.add(new AudioItem("Sua QUENGA!", "a", R.raw.quenga, ""));
        items.add(new AudioItem("Sua SIRIGAITA!", "a", R.raw.sua_sirigaita, ""));
        items.add(new AudioItem("Trombadinha!", "a", R.raw.trombadinha, ""));
        items.add(new AudioItem("Tudo ladrão omi!", "a", R.raw.tudo_ladrao, ""));
        items.add(new AudioItem("Tá pensando que eu sou algum idiota é.", "a", R.raw.ta_pensando, ""));
        items.add(new AudioItem("Vai pra uma porra omi!", "a", R.raw.vai_pra_uma_porra, ""));
        items.add(new AudioItem("Vai te arrombar seus fela!", "a", R.raw.seus_fela, ""));
        items.add(new AudioItem("Vai te lascar Arrombado!", "a", R.raw.te_lascar_arrombado, ""));
        items.add(new AudioItem("Vai te lascar seu boba do rato!", "a", R.raw.boba_do_rato, ""));
        items.add(new AudioItem("Viadin do carai viu!", "a", R.raw.viadin, ""));
        items.add(new AudioItem("Você é um ROBÃO!", "a", R.raw.vceh_um_robao, ""));
        items.add(new AudioItem("Vocês são dois idiota omi!", "a", R.raw.vcs_sao_dois_idiota, ""));
        items.add(new AudioItem("Vá se lascar pruma porra omi!", "a", R.raw.va_se_lascar, ""));
        items.add(new AudioItem("É um pilantrinha safado omi!", "a", R.raw.pilantrinha_safado_a, ""));
        items.add(new AudioItem("Ói se for pra fazer pergunta besta é melhor relar daqui.", "a", R.raw.melhor_relar_daqui, ""));

        // Returns the stored list itself rather than a copy; the fragment appends it after the
        // saved audios in this exact order, so the position here is the position on screen.
        return items;
    }

}
