/*
 * Assembles one value of type g from three lists of preview entries, and builds them fresh on
 * every call to buildCodegenLists. The first list holds c_2 values: 339 individually named
 * ComponentPreview entries in numeric order, followed by the contents of 18 ComponentPreviewList
 * collections appended one after another. The second list holds 53 SecondaryPreview entries of
 * type b_2, and the third list is always empty. The class has no fields, so calls share nothing
 * and need no particular order. The only order that matters is where each entry lands in its list,
 * and the construction below fixes that.
 */
package com.priraro.liskov.di

import fy.b_2
import fy.c_2
import fy.g
import previews01.ComponentPreview001
import previews01.ComponentPreview002
import previews02.ComponentPreview003
import previews03.ComponentPreview004
import previews04.ComponentPreview005
import previews04.ComponentPreview006
import previews04.ComponentPreview007
import previews04.ComponentPreview008
import previews04.ComponentPreview009
import previews04.ComponentPreview010
import previews04.ComponentPreview011
import previews04.ComponentPreview012
import previews04.ComponentPreview013
import previews04.ComponentPreview014
import previews04.ComponentPreview015
import previews04.ComponentPreview016
import previews04.ComponentPreview017
import previews05.ComponentPreview018
import previews06.ComponentPreview019
import previews07.ComponentPreview020
import previews08.ComponentPreview021
import previews09.ComponentPreview022
import previews10.ComponentPreview023
import previews11.ComponentPreview024
import previews12.ComponentPreview025
import previews13.ComponentPreview026
import previews13.ComponentPreview027
import previews13.ComponentPreview028
import previews14.ComponentPreview029
import previews14.ComponentPreview030
import previews15.ComponentPreview031
import previews15.ComponentPreview032
import previews16.ComponentPreview033
import previews16.ComponentPreview034
import previews16.ComponentPreview035
import previews16.ComponentPreview036
import previews16.ComponentPreview037
import previews16.ComponentPreview038
import previews17.ComponentPreview039
import previews18.ComponentPreview040
import previews19.ComponentPreview041
import previews20.ComponentPreview042
import previews21.ComponentPreview043
import previews22.ComponentPreview044
import previews22.ComponentPreview045
import previews23.ComponentPreview046
import previews24.ComponentPreview047
import previews24.ComponentPreview048
import previews25.ComponentPreview049
import previews25.ComponentPreview050
import previews25.ComponentPreview051
import previews25.ComponentPreview052
import previews25.ComponentPreview053
import previews25.ComponentPreview054
import previews25.ComponentPreview055
import previews25.ComponentPreview056
import previews25.ComponentPreview057
import previews25.ComponentPreview058
import previews25.ComponentPreview059
import previews25.ComponentPreview060
import previews25.ComponentPreview061
import previews25.ComponentPreview062
import previews25.ComponentPreview063
import previews25.ComponentPreview064
import previews25.ComponentPreview065
import previews25.ComponentPreview066
import previews25.ComponentPreview067
import previews25.ComponentPreview068
import previews25.ComponentPreview069
import previews25.ComponentPreview070
import previews25.ComponentPreview071
import previews25.ComponentPreview072
import previews25.ComponentPreview073
import previews25.ComponentPreview074
import previews25.ComponentPreview075
import previews25.ComponentPreview076
import previews25.ComponentPreview077
import previews25.ComponentPreview078
import previews25.ComponentPreview079
import previews25.ComponentPreview080
import previews25.ComponentPreview081
import previews25.ComponentPreview082
import previews25.ComponentPreview083
import previews25.ComponentPreview084
import previews25.ComponentPreview085
import previews25.ComponentPreview086
import previews25.ComponentPreview087
import previews25.ComponentPreview088
import previews25.ComponentPreview089
import previews25.ComponentPreview090
import previews25.ComponentPreview091
import previews25.ComponentPreview092
import previews25.ComponentPreview093
import previews25.ComponentPreview094
import previews25.ComponentPreview095
import previews25.ComponentPreview096
import previews25.ComponentPreview097
import previews25.ComponentPreview098
import previews25.ComponentPreview099
import previews25.ComponentPreview100
import previews25.ComponentPreview101
import previews25.ComponentPreview102
import previews25.ComponentPreview103
import previews25.ComponentPreview104
import previews25.ComponentPreview105
import previews25.ComponentPreview106
import previews25.ComponentPreview107
import previews25.ComponentPreview108
import previews25.ComponentPreview109
import previews25.ComponentPreview110
import previews25.ComponentPreview111
import previews25.ComponentPreview112
import previews25.ComponentPreview113
import previews25.ComponentPreview114
import previews25.ComponentPreview115
import previews25.ComponentPreview116
import previews25.ComponentPreview117
import previews25.ComponentPreview118
import previews25.ComponentPreview119
import previews25.ComponentPreview120
import previews25.ComponentPreview121
import previews25.ComponentPreview122
import previews25.ComponentPreview123
import previews25.ComponentPreview124
import previews25.ComponentPreview125
import previews25.ComponentPreview126
import previews25.ComponentPreview127
import previews25.ComponentPreview128
import previews25.ComponentPreview129
import previews25.ComponentPreview130
import previews25.ComponentPreview131
import previews25.ComponentPreview132
import previews25.ComponentPreview133
import previews25.ComponentPreview134
import previews25.ComponentPreview135
import previews25.ComponentPreview136
import previews25.ComponentPreview137
import previews25.ComponentPreview138
import previews25.ComponentPreview139
import previews25.ComponentPreview140
import previews25.ComponentPreview141
import previews25.ComponentPreview142
import previews25.ComponentPreview143
import previews25.ComponentPreview144
import previews25.ComponentPreview145
import previews25.ComponentPreview146
import previews25.ComponentPreview147
import previews25.ComponentPreview148
import previews25.ComponentPreview149
import previews25.ComponentPreview150
import previews25.ComponentPreview151
import previews25.ComponentPreview152
import previews25.ComponentPreview153
import previews25.ComponentPreview154
import previews25.ComponentPreview155
import previews25.ComponentPreview156
import previews25.ComponentPreview157
import previews25.ComponentPreview158
import previews25.ComponentPreview159
import previews25.ComponentPreview160
import previews25.ComponentPreview161
import previews25.ComponentPreview162
import previews25.ComponentPreview163
import previews25.ComponentPreview164
import previews25.ComponentPreview165
import previews25.ComponentPreview166
import previews25.ComponentPreview167
import previews25.ComponentPreview168
import previews25.ComponentPreview169
import previews25.ComponentPreview170
import previews25.ComponentPreview171
import previews25.ComponentPreview172
import previews25.ComponentPreview173
import previews25.ComponentPreview174
import previews25.ComponentPreview175
import previews25.ComponentPreview176
import previews25.ComponentPreview177
import previews25.ComponentPreview178
import previews25.ComponentPreview179
import previews25.ComponentPreview180
import previews25.ComponentPreview181
import previews25.ComponentPreview182
import previews25.ComponentPreview183
import previews25.ComponentPreview184
import previews25.ComponentPreview185
import previews25.ComponentPreview186
import previews25.ComponentPreview187
import previews25.ComponentPreview188
import previews25.ComponentPreview189
import previews25.ComponentPreview190
import previews25.ComponentPreview191
import previews25.ComponentPreview192
import previews25.ComponentPreview193
import previews25.ComponentPreview194
import previews25.ComponentPreview195
import previews25.ComponentPreview196
import previews25.ComponentPreview197
import previews25.ComponentPreview198
import previews25.ComponentPreview199
import previews25.ComponentPreview200
import previews25.ComponentPreview201
import previews25.ComponentPreview202
import previews25.ComponentPreview203
import previews25.ComponentPreview204
import previews25.ComponentPreview205
import previews25.ComponentPreview206
import previews25.ComponentPreview207
import previews25.ComponentPreview208
import previews25.ComponentPreview209
import previews25.ComponentPreview210
import previews26.ComponentPreview211
import previews26.ComponentPreview212
import previews27.ComponentPreview213
import previews27.ComponentPreview214
import previews27.ComponentPreview215
import previews27.ComponentPreview216
import previews27.ComponentPreview217
import previews27.ComponentPreview218
import previews27.ComponentPreview219
import previews27.ComponentPreview220
import previews27.ComponentPreview221
import previews27.ComponentPreview222
import previews27.ComponentPreview223
import previews27.ComponentPreview224
import previews27.ComponentPreview225
import previews27.ComponentPreview226
import previews27.ComponentPreview227
import previews27.ComponentPreview228
import previews27.ComponentPreview229
import previews27.ComponentPreview230
import previews27.ComponentPreview231
import previews27.ComponentPreview232
import previews27.ComponentPreview233
import previews27.ComponentPreview234
import previews27.ComponentPreview235
import previews27.ComponentPreview236
import previews27.ComponentPreview237
import previews27.ComponentPreview238
import previews27.ComponentPreview239
import previews27.ComponentPreview240
import previews27.ComponentPreview241
import previews27.ComponentPreview242
import previews27.ComponentPreview243
import previews27.ComponentPreview244
import previews27.ComponentPreview245
import previews27.ComponentPreview246
import previews27.ComponentPreview247
import previews27.ComponentPreview248
import previews27.ComponentPreview249
import previews27.ComponentPreview250
import previews27.ComponentPreview251
import previews27.ComponentPreview252
import previews27.ComponentPreview253
import previews27.ComponentPreview254
import previews27.ComponentPreview255
import previews27.ComponentPreview256
import previews27.ComponentPreview257
import previews27.ComponentPreview258
import previews27.ComponentPreview259
import previews27.ComponentPreview260
import previews27.ComponentPreview261
import previews27.ComponentPreview262
import previews27.ComponentPreview263
import previews27.ComponentPreview264
import previews27.ComponentPreview265
import previews27.ComponentPreview266
import previews27.ComponentPreview267
import previews28.ComponentPreview268
import previews28.ComponentPreview269
import previews28.ComponentPreview270
import previews28.ComponentPreview271
import previews28.ComponentPreview272
import previews28.ComponentPreview273
import previews28.ComponentPreview274
import previews28.ComponentPreview275
import previews28.ComponentPreview276
import previews28.ComponentPreview277
import previews28.ComponentPreview278
import previews28.ComponentPreview279
import previews28.ComponentPreview280
import previews28.ComponentPreview281
import previews28.ComponentPreview282
import previews28.ComponentPreview283
import previews28.ComponentPreview284
import previews28.ComponentPreview285
import previews28.ComponentPreview286
import previews28.ComponentPreview287
import previews28.ComponentPreview288
import previews28.ComponentPreview289
import previews28.ComponentPreview290
import previews28.ComponentPreview291
import previews29.ComponentPreview292
import previews29.ComponentPreview293
import previews29.ComponentPreview294
import previews29.ComponentPreview295
import previews29.ComponentPreview296
import previews29.ComponentPreview297
import previews29.ComponentPreview298
import previews29.ComponentPreview299
import previews30.ComponentPreview300
import previews30.ComponentPreview301
import previews31.ComponentPreview302
import previews31.ComponentPreview303
import previews31.ComponentPreview304
import previews31.ComponentPreview305
import previews31.ComponentPreview306
import previews31.ComponentPreview307
import previews31.ComponentPreview308
import previews31.ComponentPreview309
import previews31.ComponentPreview310
import previews31.ComponentPreview311
import previews32.ComponentPreview312
import previews32.ComponentPreview313
import previews33.ComponentPreview314
import previews34.ComponentPreview315
import previews35.ComponentPreview316
import previews35.ComponentPreview317
import previews36.ComponentPreview318
import previews37.ComponentPreview319
import previews37.ComponentPreview320
import previews37.ComponentPreview321
import previews37.ComponentPreview322
import previews37.ComponentPreview323
import previews37.ComponentPreview324
import previews37.ComponentPreview325
import previews37.ComponentPreview326
import previews37.ComponentPreview327
import previews37.ComponentPreview328
import previews37.ComponentPreview329
import previews37.ComponentPreview330
import previews37.ComponentPreview331
import previews37.ComponentPreview332
import previews38.ComponentPreview333
import previews39.ComponentPreview334
import previews39.ComponentPreview335
import previews39.ComponentPreview336
import previews39.ComponentPreview337
import previews39.ComponentPreview338
import previews40.ComponentPreview339
import previews04.ComponentPreviewList01
import previews04.ComponentPreviewList02
import previews04.ComponentPreviewList03
import previews04.ComponentPreviewList04
import previews04.ComponentPreviewList05
import previews04.ComponentPreviewList06
import previews41.ComponentPreviewList07
import previews42.ComponentPreviewList08
import previews42.ComponentPreviewList09
import previews42.ComponentPreviewList10
import previews42.ComponentPreviewList11
import previews42.ComponentPreviewList12
import previews43.ComponentPreviewList13
import previews43.ComponentPreviewList14
import previews43.ComponentPreviewList15
import previews43.ComponentPreviewList16
import previews43.ComponentPreviewList17
import previews44.ComponentPreviewList18
import previews45.SecondaryPreview01
import previews45.SecondaryPreview02
import previews45.SecondaryPreview03
import previews45.SecondaryPreview04
import previews45.SecondaryPreview05
import previews45.SecondaryPreview06
import previews45.SecondaryPreview07
import previews45.SecondaryPreview08
import previews45.SecondaryPreview09
import previews45.SecondaryPreview10
import previews45.SecondaryPreview11
import previews45.SecondaryPreview12
import previews45.SecondaryPreview13
import previews45.SecondaryPreview14
import previews45.SecondaryPreview15
import previews45.SecondaryPreview16
import previews45.SecondaryPreview17
import previews45.SecondaryPreview18
import previews45.SecondaryPreview19
import previews45.SecondaryPreview20
import previews45.SecondaryPreview21
import previews45.SecondaryPreview22
import previews45.SecondaryPreview23
import previews45.SecondaryPreview24
import previews45.SecondaryPreview25
import previews45.SecondaryPreview26
import previews45.SecondaryPreview27
import previews45.SecondaryPreview28
import previews45.SecondaryPreview29
import previews45.SecondaryPreview30
import previews45.SecondaryPreview31
import previews45.SecondaryPreview32
import previews45.SecondaryPreview33
import previews45.SecondaryPreview34
import previews45.SecondaryPreview35
import previews45.SecondaryPreview36
import previews45.SecondaryPreview37
import previews45.SecondaryPreview38
import previews45.SecondaryPreview39
import previews45.SecondaryPreview40
import previews45.SecondaryPreview41
import previews45.SecondaryPreview42
import previews45.SecondaryPreview43
import previews45.SecondaryPreview44
import previews45.SecondaryPreview45
import previews45.SecondaryPreview46
import previews45.SecondaryPreview47
import previews45.SecondaryPreview48
import previews45.SecondaryPreview49
import previews45.SecondaryPreview50
import previews45.SecondaryPreview51
import previews45.SecondaryPreview52
import previews45.SecondaryPreview53

/** Collects the generated preview entries of all modules. */
class PreviewModuleCodegen {

    /**
     * Builds and returns the g value from scratch on every call. It creates a new mutable c_2
     * list, fills it in a fixed order, creates a new b_2 list, and passes both lists plus an empty
     * list to g. Nothing is cached, so two calls produce distinct list instances with equal
     * contents, and a change a caller makes to one result's lists never reaches another call's
     * result. Adding a preview means both importing it and referencing it in one of the lists
     * below; a preview that is only imported is never included.
     */
    fun buildCodegenLists(): g {
        // Declaring the element type as c_2 makes the compiler reject any referenced value that is
        // not a c_2. The list is mutable so that the addAll calls below can grow it. Elements keep
        // their listed order: ComponentPreview001 sits at index 0 and ComponentPreview339 at index
        // 338, so this literal alone contributes exactly 339 entries. Each name is used as a
        // value, not called, so each must resolve to an imported object or property of type c_2.
        // The trailing comma after the last entry is allowed by Kotlin and has no effect.
        val entries = mutableListOf<c_2>(
            ComponentPreview001,
            ComponentPreview002,
            ComponentPreview003,
            ComponentPreview004,
            ComponentPreview005,
            ComponentPreview006,
            ComponentPreview007,
            ComponentPreview008,
            ComponentPreview009,
            ComponentPreview010,
            ComponentPreview011,
            ComponentPreview012,
            ComponentPreview013,
            ComponentPreview014,
            ComponentPreview015,
            ComponentPreview016,
            ComponentPreview017,
            ComponentPreview018,
            ComponentPreview019,
            ComponentPreview020,
            ComponentPreview021,
            ComponentPreview022,
            ComponentPreview023,
            ComponentPreview024,
            ComponentPreview025,
            ComponentPreview026,
            ComponentPreview027,
            ComponentPreview028,
            ComponentPreview029,
            ComponentPreview030,
            ComponentPreview031,
            ComponentPreview032,
            ComponentPreview033,
            ComponentPreview034,
            ComponentPreview035,
            ComponentPreview036,
            ComponentPreview037,
            ComponentPreview038,
            ComponentPreview039,
            ComponentPreview040,
            ComponentPreview041,
            ComponentPreview042,
            ComponentPreview043,
            ComponentPreview044,
            ComponentPreview045,
            ComponentPreview046,
            ComponentPreview047,
            ComponentPreview048,
            ComponentPreview049,
            ComponentPreview050,
            ComponentPreview051,
            ComponentPreview052,
            ComponentPreview053,
            ComponentPreview054,
            ComponentPreview055,
            ComponentPreview056,
            ComponentPreview057,
            ComponentPreview058,
            ComponentPreview059,
            ComponentPreview060,
            ComponentPreview061,
            ComponentPreview062,
            ComponentPreview063,
            ComponentPreview064,
            ComponentPreview065,
            ComponentPreview066,
            ComponentPreview067,
            ComponentPreview068,
            ComponentPreview069,
            ComponentPreview070,
            ComponentPreview071,
            ComponentPreview072,
            ComponentPreview073,
            ComponentPreview074,
            ComponentPreview075,
            ComponentPreview076,
            ComponentPreview077,
            ComponentPreview078,
            ComponentPreview079,
            ComponentPreview080,
            ComponentPreview081,
            ComponentPreview082,
            ComponentPreview083,
            ComponentPreview084,
            ComponentPreview085,
            ComponentPreview086,
            ComponentPreview087,
            ComponentPreview088,
            ComponentPreview089,
            ComponentPreview090,
            ComponentPreview091,
            ComponentPreview092,
            ComponentPreview093,
            ComponentPreview094,
            ComponentPreview095,
            ComponentPreview096,
            ComponentPreview097,
            ComponentPreview098,
            ComponentPreview099,
            ComponentPreview100,
            ComponentPreview101,
            ComponentPreview102,
            ComponentPreview103,
            ComponentPreview104,
            ComponentPreview105,
            ComponentPreview106,
            ComponentPreview107,
            ComponentPreview108,
            ComponentPreview109,
            ComponentPreview110,
            ComponentPreview111,
            ComponentPreview112,
            ComponentPreview113,
            ComponentPreview114,
            ComponentPreview115,
            ComponentPreview116,
            ComponentPreview117,
            ComponentPreview118,
            ComponentPreview119,
            ComponentPreview120,
            ComponentPreview121,
            ComponentPreview122,
            ComponentPreview123,
            ComponentPreview124,
            ComponentPreview125,
            ComponentPreview126,
            ComponentPreview127,
            ComponentPreview128,
            ComponentPreview129,
            ComponentPreview130,
            ComponentPreview131,
            ComponentPreview132,
            ComponentPreview133,
            ComponentPreview134,
            ComponentPreview135,
            ComponentPreview136,
            ComponentPreview137,
            ComponentPreview138,
            ComponentPreview139,
            ComponentPreview140,
            ComponentPreview141,
            ComponentPreview142,
            ComponentPreview143,
            ComponentPreview144,
            ComponentPreview145,
            ComponentPreview146,
            ComponentPreview147,
            ComponentPreview148,
            ComponentPreview149,
            ComponentPreview150,
            ComponentPreview151,
            ComponentPreview152,
            ComponentPreview153,
            ComponentPreview154,
            ComponentPreview155,
            ComponentPreview156,
            ComponentPreview157,
            ComponentPreview158,
            ComponentPreview159,
            ComponentPreview160,
            ComponentPreview161,
            ComponentPreview162,
            ComponentPreview163,
            ComponentPreview164,
            ComponentPreview165,
            ComponentPreview166,
            ComponentPreview167,
            ComponentPreview168,
            ComponentPreview169,
            ComponentPreview170,
            ComponentPreview171,
            ComponentPreview172,
            ComponentPreview173,
            ComponentPreview174,
            ComponentPreview175,
            ComponentPreview176,
            ComponentPreview177,
            ComponentPreview178,
            ComponentPreview179,
            ComponentPreview180,
            ComponentPreview181,
            ComponentPreview182,
            ComponentPreview183,
            ComponentPreview184,
            ComponentPreview185,
            ComponentPreview186,
            ComponentPreview187,
            ComponentPreview188,
            ComponentPreview189,
            ComponentPreview190,
            ComponentPreview191,
            ComponentPreview192,
            ComponentPreview193,
            ComponentPreview194,
            ComponentPreview195,
            ComponentPreview196,
            ComponentPreview197,
            ComponentPreview198,
            ComponentPreview199,
            ComponentPreview200,
            ComponentPreview201,
            ComponentPreview202,
            ComponentPreview203,
            ComponentPreview204,
            ComponentPreview205,
            ComponentPreview206,
            ComponentPreview207,
            ComponentPreview208,
            ComponentPreview209,
            ComponentPreview210,
            ComponentPreview211,
            ComponentPreview212,
            ComponentPreview213,
            ComponentPreview214,
            ComponentPreview215,
            ComponentPreview216,
            ComponentPreview217,
            ComponentPreview218,
            ComponentPreview219,
            ComponentPreview220,
            ComponentPreview221,
            ComponentPreview222,
            ComponentPreview223,
            ComponentPreview224,
            ComponentPreview225,
            ComponentPreview226,
            ComponentPreview227,
            ComponentPreview228,
            ComponentPreview229,
            ComponentPreview230,
            ComponentPreview231,
            ComponentPreview232,
            ComponentPreview233,
            ComponentPreview234,
            ComponentPreview235,
            ComponentPreview236,
            ComponentPreview237,
            ComponentPreview238,
            ComponentPreview239,
            ComponentPreview240,
            ComponentPreview241,
            ComponentPreview242,
            ComponentPreview243,
            ComponentPreview244,
            ComponentPreview245,
            ComponentPreview246,
            ComponentPreview247,
            ComponentPreview248,
            ComponentPreview249,
            ComponentPreview250,
            ComponentPreview251,
            ComponentPreview252,
            ComponentPreview253,
            ComponentPreview254,
            ComponentPreview255,
            ComponentPreview256,
            ComponentPreview257,
            ComponentPreview258,
            ComponentPreview259,
            ComponentPreview260,
            ComponentPreview261,
            ComponentPreview262,
            ComponentPreview263,
            ComponentPreview264,
            ComponentPreview265,
            ComponentPreview266,
            ComponentPreview267,
            ComponentPreview268,
            ComponentPreview269,
            ComponentPreview270,
            ComponentPreview271,
            ComponentPreview272,
            ComponentPreview273,
            ComponentPreview274,
            ComponentPreview275,
            ComponentPreview276,
            ComponentPreview277,
            ComponentPreview278,
            ComponentPreview279,
            ComponentPreview280,
            ComponentPreview281,
            ComponentPreview282,
            ComponentPreview283,
            ComponentPreview284,
            ComponentPreview285,
            ComponentPreview286,
            ComponentPreview287,
            ComponentPreview288,
            ComponentPreview289,
            ComponentPreview290,
            ComponentPreview291,
            ComponentPreview292,
            ComponentPreview293,
            ComponentPreview294,
            ComponentPreview295,
            ComponentPreview296,
            ComponentPreview297,
            ComponentPreview298,
            ComponentPreview299,
            ComponentPreview300,
            ComponentPreview301,
            ComponentPreview302,
            ComponentPreview303,
            ComponentPreview304,
            ComponentPreview305,
            ComponentPreview306,
            ComponentPreview307,
            ComponentPreview308,
            ComponentPreview309,
            ComponentPreview310,
            ComponentPreview311,
            ComponentPreview312,
            ComponentPreview313,
            ComponentPreview314,
            ComponentPreview315,
            ComponentPreview316,
            ComponentPreview317,
            ComponentPreview318,
            ComponentPreview319,
            ComponentPreview320,
            ComponentPreview321,
            ComponentPreview322,
            ComponentPreview323,
            ComponentPreview324,
            ComponentPreview325,
            ComponentPreview326,
            ComponentPreview327,
            ComponentPreview328,
            ComponentPreview329,
            ComponentPreview330,
            ComponentPreview331,
            ComponentPreview332,
            ComponentPreview333,
            ComponentPreview334,
            ComponentPreview335,
            ComponentPreview336,
            ComponentPreview337,
            ComponentPreview338,
            ComponentPreview339,
        )
        // Groups of entries that come as whole collections
        entries.addAll(ComponentPreviewList01)
        // Each addAll appends the whole collection to the end of entries and keeps that
        // collection's own order, so the appends run strictly in sequence. With the 339 single
        // entries already in place, the first item of ComponentPreviewList01 is at index 339. If
        // ComponentPreviewList01 held 4 items, the first item of ComponentPreviewList02 would land
        // at index 343. Reordering these calls therefore shifts the position of every entry from
        // the moved collection onward.
        entries.addAll(ComponentPreviewList02)
        entries.addAll(ComponentPreviewList03)
        entries.addAll(ComponentPreviewList04)
        entries.addAll(ComponentPreviewList05)
        // ComponentPreviewList01 through ComponentPreviewList06 all come from the previews04
        // package, the same package as ComponentPreview005 to ComponentPreview017. Their contents
        // still land after all 339 single entries, not next to those entries. Position in entries
        // follows the order of these calls, not the package an entry lives in.
        entries.addAll(ComponentPreviewList06)
        entries.addAll(ComponentPreviewList07)
        entries.addAll(ComponentPreviewList08)
        // addAll does no de-duplication. If a value appears both as a single entry above and
        // inside one of these collections, or inside two collections, it ends up in entries once
        // per occurrence.
        entries.addAll(ComponentPreviewList09)
        entries.addAll(ComponentPreviewList10)
        entries.addAll(ComponentPreviewList11)
        entries.addAll(ComponentPreviewList12)
        // An empty collection adds nothing and leaves the indices of later entries unchanged, so a
        // ComponentPreviewList with no items is harmless here. Each collection's elements are
        // copied into entries at the moment of the call, so anything such a collection gains
        // afterwards does not appear in entries.
        entries.addAll(ComponentPreviewList13)
        entries.addAll(ComponentPreviewList14)
        entries.addAll(ComponentPreviewList15)
        entries.addAll(ComponentPreviewList16)
        entries.addAll(ComponentPreviewList17)
        // After this last append, entries is complete. Its size is 339 plus the sizes of the 18
        // collections, and no code below adds to it or removes from it. The list object itself,
        // not a copy, is what gets passed to g.
        entries.addAll(ComponentPreviewList18)
        // A second, separate list of 53 SecondaryPreview entries typed b_2, built with listOf,
        // which this method never modifies after creation. It is not merged into entries, and
        // keeping the two lists apart lets the compiler check each one against its own element
        // type. Order follows the listing, from SecondaryPreview01 at index 0 through
        // SecondaryPreview53 at index 52.
        val backgroundUpdatePreviews = listOf<b_2>(
            SecondaryPreview01,
            SecondaryPreview02,
            SecondaryPreview03,
            SecondaryPreview04,
            SecondaryPreview05,
            SecondaryPreview06,
            SecondaryPreview07,
            SecondaryPreview08,
            SecondaryPreview09,
            SecondaryPreview10,
            SecondaryPreview11,
            SecondaryPreview12,
            SecondaryPreview13,
            SecondaryPreview14,
            SecondaryPreview15,
            SecondaryPreview16,
            SecondaryPreview17,
            SecondaryPreview18,
            SecondaryPreview19,
            SecondaryPreview20,
            SecondaryPreview21,
            SecondaryPreview22,
            SecondaryPreview23,
            SecondaryPreview24,
            SecondaryPreview25,
            SecondaryPreview26,
            SecondaryPreview27,
            SecondaryPreview28,
            SecondaryPreview29,
            SecondaryPreview30,
            SecondaryPreview31,
            SecondaryPreview32,
            SecondaryPreview33,
            SecondaryPreview34,
            SecondaryPreview35,
            SecondaryPreview36,
            SecondaryPreview37,
            SecondaryPreview38,
            SecondaryPreview39,
            SecondaryPreview40,
            SecondaryPreview41,
            SecondaryPreview42,
            SecondaryPreview43,
            SecondaryPreview44,
            SecondaryPreview45,
            SecondaryPreview46,
            SecondaryPreview47,
            SecondaryPreview48,
            SecondaryPreview49,
            SecondaryPreview50,
            SecondaryPreview51,
            SecondaryPreview52,
            SecondaryPreview53,
        )
        // Passes the three lists to g positionally, so their order must match g's parameters:
        // entries first, backgroundUpdatePreviews second, then emptyList() third. Kotlin infers
        // the element type of the empty list from that third parameter. Because the third list is
        // always empty here, this method contributes no items to whatever g derives from it. Since
        // entries is passed as the same mutable list built above, whatever holds the result shares
        // that instance.
        return g(
            entries,
            backgroundUpdatePreviews,
            emptyList(),
        )
    }
}
