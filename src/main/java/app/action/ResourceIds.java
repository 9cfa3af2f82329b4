/*
 * Holds a flat table of public static int fields and nothing else: a block of int literals named
 * by a letter and an optional digit, then fields copying ids from R.string plus one from
 * R.drawable. Each field is set once, when the class is first initialized, which reading any field
 * triggers. Initializers run in declaration order, but none reads another field, so that order
 * changes no value. No field is final, so any code may reassign one and all later readers see the
 * new value, because the compiler cannot inline a non-constant field into callers. Readers fetch
 * each value by field name.
 */
package app.action;

/**
 * Declared abstract and given only static members, so it cannot be created with new, and an
 * instance would add nothing because no field belongs to one. A subclass is still allowed, but it
 * shares these static fields rather than getting copies, so an assignment made through a subclass
 * name changes the value every reader sees.
 */
public abstract class ResourceIds {

/**
 * The literal fields come in groups: one bare letter plus digits 0 to 7, or 0 to 8. Within a group
 * the values rise with the digit: A is 2132017259, A0 2132017311, A1 2132017378, and so on up to
 * A8 at 2132018386. The field is not final, so it is not a constant expression and cannot be a
 * switch case label or an annotation value; compare it with if tests or look it up in a map.
 */
public static int resourceIdA = 2132017259;
/**
 * Across groups the values form one rising chain per digit, with lowercase before uppercase:
 * LowerZ0 is 2132017310 and A0 follows at 2132017311. The chain then carries into the next digit,
 * since Z0 (2132017336) is one below LowerA1 (2132017337). Declaration order therefore differs
 * from value order, because the uppercase groups are declared first.
 */
public static int resourceIdA0 = 2132017311;
/**
 * The lowercase-to-uppercase step of one also holds at digit 1: LowerZ1 is 2132017377 and A1 is
 * 2132017378. It does not hold at two digits, shown at A2 and A5, so an uppercase value cannot be
 * computed by adding one to a lowercase one.
 */
public static int resourceIdA1 = 2132017378;
/**
 * At digit 2 the chain skips a number: LowerZ2 is 2132017500 but A2 is 2132017502, so no literal
 * field here holds 2132017501. Code that walks these values by counting would land on such holes;
 * read each field by name.
 */
public static int resourceIdA2 = 2132017502;
public static int resourceIdA3 = 2132017596;
public static int resourceIdA4 = 2132017654;
/**
 * Digit 5 is the other column with a hole where lowercase meets uppercase: LowerZ5 is 2132017837
 * and A5 is 2132017839. Steps inside the uppercase digit-5 run are uneven as well, from B5 at
 * 2132017841 to C5 at 2132017845.
 */
public static int resourceIdA5 = 2132017839;
public static int resourceIdA6 = 2132017985;
public static int resourceIdA7 = 2132018060;
public static int resourceIdA8 = 2132018386;

/**
 * B sits one above A in several columns, as with B at 2132017260 against A at 2132017259, and B0
 * at 2132017312 against A0 at 2132017311. It does not in all columns: B3 is 2132017599 while A3 is
 * 2132017596. So no group can be derived from a neighbouring one by a fixed offset.
 */
public static int resourceIdB = 2132017260;
public static int resourceIdB0 = 2132017312;
public static int resourceIdB1 = 2132017379;
public static int resourceIdB2 = 2132017503;
public static int resourceIdB3 = 2132017599;
public static int resourceIdB4 = 2132017655;
public static int resourceIdB5 = 2132017841;
public static int resourceIdB6 = 2132017986;
public static int resourceIdB7 = 2132018061;
public static int resourceIdB8 = 2132018387;

/**
 * Among the uppercase groups only A, B and C have a digit-8 field; from D on, each group ends at 7
 * and has nine fields, not ten. C8, at 2132018389, is the largest literal of all, just above
 * LowerZ8 at 2132018385, A8 at 2132018386 and B8 at 2132018387.
 */
public static int resourceIdC = 2132017261;
public static int resourceIdC0 = 2132017313;
public static int resourceIdC1 = 2132017380;
public static int resourceIdC2 = 2132017504;
public static int resourceIdC3 = 2132017600;
public static int resourceIdC4 = 2132017656;
public static int resourceIdC5 = 2132017845;
public static int resourceIdC6 = 2132017987;
public static int resourceIdC7 = 2132018062;
public static int resourceIdC8 = 2132018389;

/**
 * The bare uppercase letters step by exactly one from A (2132017259) to Z (2132017284), so D
 * equals A plus 3, which is 2132017262. That even step holds only for some runs; digit 4, for one,
 * breaks it at W4.
 */
public static int resourceIdD = 2132017262;
/**
 * The digit-0 uppercase run also has no holes: A0 is 2132017311 and Z0 is 2132017336, so D0 is A0
 * plus 3, which is 2132017314, and Z0 is A0 plus 25.
 */
public static int resourceIdD0 = 2132017314;
public static int resourceIdD1 = 2132017381;
public static int resourceIdD2 = 2132017505;
public static int resourceIdD3 = 2132017601;
public static int resourceIdD4 = 2132017657;
public static int resourceIdD5 = 2132017846;
public static int resourceIdD6 = 2132017988;
public static int resourceIdD7 = 2132018063;

public static int resourceIdE = 2132017263;
public static int resourceIdE0 = 2132017315;
public static int resourceIdE1 = 2132017382;
public static int resourceIdE2 = 2132017506;
/**
 * E3 is 2132017603, two above D3 at 2132017601. The digit-3 run also skips before B3, J3 and K3,
 * then steps by one from K3 (2132017611) to Z3 (2132017626).
 */
public static int resourceIdE3 = 2132017603;
public static int resourceIdE4 = 2132017658;
public static int resourceIdE5 = 2132017847;
public static int resourceIdE6 = 2132017989;
public static int resourceIdE7 = 2132018064;

public static int resourceIdF = 2132017264;
public static int resourceIdF0 = 2132017316;
public static int resourceIdF1 = 2132017383;
public static int resourceIdF2 = 2132017507;
public static int resourceIdF3 = 2132017604;
public static int resourceIdF4 = 2132017659;
public static int resourceIdF5 = 2132017849;
public static int resourceIdF6 = 2132017990;
public static int resourceIdF7 = 2132018066;

public static int resourceIdG = 2132017265;
public static int resourceIdG0 = 2132017317;
public static int resourceIdG1 = 2132017384;
public static int resourceIdG2 = 2132017508;
public static int resourceIdG3 = 2132017605;
public static int resourceIdG4 = 2132017660;
public static int resourceIdG5 = 2132017850;
public static int resourceIdG6 = 2132017991;
public static int resourceIdG7 = 2132018067;

public static int resourceIdH = 2132017266;
public static int resourceIdH0 = 2132017318;
public static int resourceIdH1 = 2132017385;
public static int resourceIdH2 = 2132017509;
public static int resourceIdH3 = 2132017606;
public static int resourceIdH4 = 2132017661;
public static int resourceIdH5 = 2132017851;
public static int resourceIdH6 = 2132017992;
public static int resourceIdH7 = 2132018068;

public static int resourceIdI = 2132017267;
public static int resourceIdI0 = 2132017319;
public static int resourceIdI1 = 2132017386;
public static int resourceIdI2 = 2132017510;
public static int resourceIdI3 = 2132017607;
public static int resourceIdI4 = 2132017662;
public static int resourceIdI5 = 2132017853;
public static int resourceIdI6 = 2132017993;
/**
 * I7, at 2132018095, is 27 above H7 at 2132018068, the first large step in the digit-7 run; more
 * follow at N7 and O7. The run still rises all the way to Z7 at 2132018229, which is one below
 * LowerA8 at 2132018230.
 */
public static int resourceIdI7 = 2132018095;

public static int resourceIdJ = 2132017268;
public static int resourceIdJ0 = 2132017320;
public static int resourceIdJ1 = 2132017387;
public static int resourceIdJ2 = 2132017511;
public static int resourceIdJ3 = 2132017609;
public static int resourceIdJ4 = 2132017663;
/**
 * J5 is 2132017916, 63 above I5 at 2132017853. From J5 the digit-5 run climbs in small steps to Z5
 * at 2132017940, one below LowerA6 at 2132017941.
 */
public static int resourceIdJ5 = 2132017916;
public static int resourceIdJ6 = 2132017994;
public static int resourceIdJ7 = 2132018096;

public static int resourceIdK = 2132017269;
public static int resourceIdK0 = 2132017321;
/**
 * K1 (2132017394) is 7 above J1 (2132017387), and L1 (2132017405) is 11 above K1. The digit-1 run
 * has further jumps before O1, R1 and U1.
 */
public static int resourceIdK1 = 2132017394;
public static int resourceIdK2 = 2132017529;
public static int resourceIdK3 = 2132017611;
public static int resourceIdK4 = 2132017664;
public static int resourceIdK5 = 2132017917;
public static int resourceIdK6 = 2132017996;
public static int resourceIdK7 = 2132018098;

public static int resourceIdL = 2132017270;
public static int resourceIdL0 = 2132017322;
public static int resourceIdL1 = 2132017405;
public static int resourceIdL2 = 2132017530;
public static int resourceIdL3 = 2132017612;
public static int resourceIdL4 = 2132017665;
public static int resourceIdL5 = 2132017921;
public static int resourceIdL6 = 2132017997;
public static int resourceIdL7 = 2132018099;

public static int resourceIdM = 2132017271;
public static int resourceIdM0 = 2132017323;
public static int resourceIdM1 = 2132017406;
public static int resourceIdM2 = 2132017531;
public static int resourceIdM3 = 2132017613;
public static int resourceIdM4 = 2132017666;
public static int resourceIdM5 = 2132017926;
public static int resourceIdM6 = 2132017998;
public static int resourceIdM7 = 2132018100;

public static int resourceIdN = 2132017272;
public static int resourceIdN0 = 2132017324;
public static int resourceIdN1 = 2132017407;
public static int resourceIdN2 = 2132017532;
public static int resourceIdN3 = 2132017614;
public static int resourceIdN4 = 2132017667;
public static int resourceIdN5 = 2132017927;
public static int resourceIdN6 = 2132017999;
/**
 * N7, at 2132018126, is 26 above M7 (2132018100), and O7, at 2132018215, is a further 89 above it.
 * That 89 is the widest step between neighbouring uppercase letters at digit 7.
 */
public static int resourceIdN7 = 2132018126;

public static int resourceIdO = 2132017273;
public static int resourceIdO0 = 2132017325;
public static int resourceIdO1 = 2132017409;
public static int resourceIdO2 = 2132017533;
public static int resourceIdO3 = 2132017615;
public static int resourceIdO4 = 2132017668;
public static int resourceIdO5 = 2132017928;
public static int resourceIdO6 = 2132018000;
public static int resourceIdO7 = 2132018215;

public static int resourceIdP = 2132017274;
public static int resourceIdP0 = 2132017326;
public static int resourceIdP1 = 2132017410;
public static int resourceIdP2 = 2132017534;
public static int resourceIdP3 = 2132017616;
public static int resourceIdP4 = 2132017669;
public static int resourceIdP5 = 2132017929;
public static int resourceIdP6 = 2132018001;
public static int resourceIdP7 = 2132018216;

public static int resourceIdQ = 2132017275;
public static int resourceIdQ0 = 2132017327;
public static int resourceIdQ1 = 2132017411;
public static int resourceIdQ2 = 2132017535;
public static int resourceIdQ3 = 2132017617;
public static int resourceIdQ4 = 2132017670;
public static int resourceIdQ5 = 2132017930;
public static int resourceIdQ6 = 2132018002;
public static int resourceIdQ7 = 2132018217;

public static int resourceIdR = 2132017276;
public static int resourceIdR0 = 2132017328;
public static int resourceIdR1 = 2132017416;
public static int resourceIdR2 = 2132017536;
public static int resourceIdR3 = 2132017618;
public static int resourceIdR4 = 2132017671;
public static int resourceIdR5 = 2132017931;
public static int resourceIdR6 = 2132018003;
public static int resourceIdR7 = 2132018220;

public static int resourceIdS = 2132017277;
public static int resourceIdS0 = 2132017329;
public static int resourceIdS1 = 2132017417;
public static int resourceIdS2 = 2132017537;
public static int resourceIdS3 = 2132017619;
public static int resourceIdS4 = 2132017672;
public static int resourceIdS5 = 2132017932;
public static int resourceIdS6 = 2132018004;
public static int resourceIdS7 = 2132018221;

public static int resourceIdT = 2132017278;
public static int resourceIdT0 = 2132017330;
public static int resourceIdT1 = 2132017418;
public static int resourceIdT2 = 2132017538;
public static int resourceIdT3 = 2132017620;
public static int resourceIdT4 = 2132017673;
public static int resourceIdT5 = 2132017933;
public static int resourceIdT6 = 2132018005;
public static int resourceIdT7 = 2132018223;

public static int resourceIdU = 2132017279;
public static int resourceIdU0 = 2132017331;
/**
 * U1 is 2132017463, 45 above T1 at 2132017418, the largest step inside the uppercase digit-1 run.
 * The run then goes up by one to Z1 at 2132017468, and LowerA2 follows at 2132017469.
 */
public static int resourceIdU1 = 2132017463;
public static int resourceIdU2 = 2132017540;
public static int resourceIdU3 = 2132017621;
public static int resourceIdU4 = 2132017674;
public static int resourceIdU5 = 2132017935;
public static int resourceIdU6 = 2132018006;
public static int resourceIdU7 = 2132018224;

public static int resourceIdV = 2132017280;
public static int resourceIdV0 = 2132017332;
public static int resourceIdV1 = 2132017464;
public static int resourceIdV2 = 2132017541;
public static int resourceIdV3 = 2132017622;
public static int resourceIdV4 = 2132017675;
public static int resourceIdV5 = 2132017936;
/**
 * V6 (2132018009) is three above U6 (2132018006), and K6 likewise skips one number over J6. The
 * digit-6 run ends at Z6, 2132018013, one below LowerA7 at 2132018014.
 */
public static int resourceIdV6 = 2132018009;
public static int resourceIdV7 = 2132018225;

public static int resourceIdW = 2132017281;
public static int resourceIdW0 = 2132017333;
public static int resourceIdW1 = 2132017465;
public static int resourceIdW2 = 2132017544;
public static int resourceIdW3 = 2132017623;
/**
 * W4 is 2132017677 while V4 is 2132017675. The uppercase digit-4 run steps by one from A4
 * (2132017654) to V4, skips one number here, then steps by one again to Z4 at 2132017680.
 */
public static int resourceIdW4 = 2132017677;
public static int resourceIdW5 = 2132017937;
public static int resourceIdW6 = 2132018010;
public static int resourceIdW7 = 2132018226;

public static int resourceIdX = 2132017282;
public static int resourceIdX0 = 2132017334;
public static int resourceIdX1 = 2132017466;
public static int resourceIdX2 = 2132017545;
public static int resourceIdX3 = 2132017624;
public static int resourceIdX4 = 2132017678;
public static int resourceIdX5 = 2132017938;
public static int resourceIdX6 = 2132018011;
public static int resourceIdX7 = 2132018227;

public static int resourceIdY = 2132017283;
public static int resourceIdY0 = 2132017335;
public static int resourceIdY1 = 2132017467;
public static int resourceIdY2 = 2132017547;
public static int resourceIdY3 = 2132017625;
public static int resourceIdY4 = 2132017679;
public static int resourceIdY5 = 2132017939;
public static int resourceIdY6 = 2132018012;
public static int resourceIdY7 = 2132018228;

/**
 * Z closes the bare uppercase run at 2132017284, and LowerA0 follows at 2132017285. For the bare
 * group and for every digit from 0 to 7, the uppercase Z field is exactly one below the lowercase
 * A field of the next digit; for example Z3 is 2132017626 and LowerA4 is 2132017627.
 */
public static int resourceIdZ = 2132017284;
public static int resourceIdZ0 = 2132017336;
public static int resourceIdZ1 = 2132017468;
public static int resourceIdZ2 = 2132017548;
public static int resourceIdZ3 = 2132017626;
public static int resourceIdZ4 = 2132017680;
public static int resourceIdZ5 = 2132017940;
public static int resourceIdZ6 = 2132018013;
public static int resourceIdZ7 = 2132018229;

/**
 * The lowercase groups are declared after the uppercase ones but hold lower values at each level:
 * LowerA is 2132017152, below A at 2132017259, and it is the smallest literal of all. Every
 * lowercase group has ten fields: the bare letter plus digits 0 to 8.
 */
public static int resourceIdLowerA = 2132017152;
public static int resourceIdLowerA0 = 2132017285;
public static int resourceIdLowerA1 = 2132017337;
public static int resourceIdLowerA2 = 2132017469;
public static int resourceIdLowerA3 = 2132017549;
public static int resourceIdLowerA4 = 2132017627;
public static int resourceIdLowerA5 = 2132017681;
public static int resourceIdLowerA6 = 2132017941;
public static int resourceIdLowerA7 = 2132018014;
/**
 * LowerA8, at 2132018230, starts the digit-8 chain. The chain runs through the lowercase groups to
 * LowerZ8, then through A8, B8 and C8, the only uppercase fields with digit 8.
 */
public static int resourceIdLowerA8 = 2132018230;

public static int resourceIdLowerB = 2132017153;
public static int resourceIdLowerB0 = 2132017286;
public static int resourceIdLowerB1 = 2132017338;
public static int resourceIdLowerB2 = 2132017470;
public static int resourceIdLowerB3 = 2132017550;
public static int resourceIdLowerB4 = 2132017628;
public static int resourceIdLowerB5 = 2132017682;
public static int resourceIdLowerB6 = 2132017945;
public static int resourceIdLowerB7 = 2132018015;
public static int resourceIdLowerB8 = 2132018232;

public static int resourceIdLowerC = 2132017154;
public static int resourceIdLowerC0 = 2132017287;
public static int resourceIdLowerC1 = 2132017339;
public static int resourceIdLowerC2 = 2132017471;
public static int resourceIdLowerC3 = 2132017556;
public static int resourceIdLowerC4 = 2132017629;
public static int resourceIdLowerC5 = 2132017683;
public static int resourceIdLowerC6 = 2132017946;
public static int resourceIdLowerC7 = 2132018017;
public static int resourceIdLowerC8 = 2132018236;

public static int resourceIdLowerD = 2132017155;
public static int resourceIdLowerD0 = 2132017288;
public static int resourceIdLowerD1 = 2132017340;
public static int resourceIdLowerD2 = 2132017472;
public static int resourceIdLowerD3 = 2132017560;
public static int resourceIdLowerD4 = 2132017630;
public static int resourceIdLowerD5 = 2132017684;
public static int resourceIdLowerD6 = 2132017955;
public static int resourceIdLowerD7 = 2132018019;
public static int resourceIdLowerD8 = 2132018237;

public static int resourceIdLowerE = 2132017156;
public static int resourceIdLowerE0 = 2132017289;
public static int resourceIdLowerE1 = 2132017341;
public static int resourceIdLowerE2 = 2132017474;
public static int resourceIdLowerE3 = 2132017561;
public static int resourceIdLowerE4 = 2132017631;
public static int resourceIdLowerE5 = 2132017685;
public static int resourceIdLowerE6 = 2132017956;
public static int resourceIdLowerE7 = 2132018021;
/**
 * LowerE8 is 2132018361, 124 above LowerD8 at 2132018237. From LowerE8 on, the digit-8 run mostly
 * steps by one, with single skips before LowerH8, LowerO8, LowerY8 and C8.
 */
public static int resourceIdLowerE8 = 2132018361;

public static int resourceIdLowerF = 2132017157;
public static int resourceIdLowerF0 = 2132017290;
public static int resourceIdLowerF1 = 2132017342;
public static int resourceIdLowerF2 = 2132017475;
public static int resourceIdLowerF3 = 2132017562;
public static int resourceIdLowerF4 = 2132017632;
public static int resourceIdLowerF5 = 2132017686;
public static int resourceIdLowerF6 = 2132017957;
public static int resourceIdLowerF7 = 2132018030;
public static int resourceIdLowerF8 = 2132018362;

/**
 * The bare lowercase run is not even. LowerA to LowerF step by one (2132017152 to 2132017157),
 * then LowerG jumps 28 to 2132017185. LowerG to LowerJ step by one, then LowerK jumps to
 * 2132017243.
 */
public static int resourceIdLowerG = 2132017185;
public static int resourceIdLowerG0 = 2132017291;
public static int resourceIdLowerG1 = 2132017343;
public static int resourceIdLowerG2 = 2132017476;
public static int resourceIdLowerG3 = 2132017564;
public static int resourceIdLowerG4 = 2132017633;
public static int resourceIdLowerG5 = 2132017687;
public static int resourceIdLowerG6 = 2132017958;
public static int resourceIdLowerG7 = 2132018031;
public static int resourceIdLowerG8 = 2132018363;

public static int resourceIdLowerH = 2132017186;
public static int resourceIdLowerH0 = 2132017292;
public static int resourceIdLowerH1 = 2132017344;
public static int resourceIdLowerH2 = 2132017477;
public static int resourceIdLowerH3 = 2132017565;
public static int resourceIdLowerH4 = 2132017634;
public static int resourceIdLowerH5 = 2132017688;
public static int resourceIdLowerH6 = 2132017959;
public static int resourceIdLowerH7 = 2132018032;
public static int resourceIdLowerH8 = 2132018365;

public static int resourceIdLowerI = 2132017187;
public static int resourceIdLowerI0 = 2132017293;
public static int resourceIdLowerI1 = 2132017345;
public static int resourceIdLowerI2 = 2132017478;
public static int resourceIdLowerI3 = 2132017566;
public static int resourceIdLowerI4 = 2132017635;
public static int resourceIdLowerI5 = 2132017691;
public static int resourceIdLowerI6 = 2132017960;
public static int resourceIdLowerI7 = 2132018033;
public static int resourceIdLowerI8 = 2132018366;

public static int resourceIdLowerJ = 2132017188;
public static int resourceIdLowerJ0 = 2132017294;
public static int resourceIdLowerJ1 = 2132017346;
public static int resourceIdLowerJ2 = 2132017479;
public static int resourceIdLowerJ3 = 2132017567;
public static int resourceIdLowerJ4 = 2132017636;
public static int resourceIdLowerJ5 = 2132017692;
public static int resourceIdLowerJ6 = 2132017961;
public static int resourceIdLowerJ7 = 2132018035;
public static int resourceIdLowerJ8 = 2132018367;

/**
 * LowerK, at 2132017243, is 55 above LowerJ (2132017188). From here to LowerZ at 2132017258 the
 * values rise by one per letter, and A follows at 2132017259.
 */
public static int resourceIdLowerK = 2132017243;
public static int resourceIdLowerK0 = 2132017295;
public static int resourceIdLowerK1 = 2132017347;
public static int resourceIdLowerK2 = 2132017480;
public static int resourceIdLowerK3 = 2132017569;
public static int resourceIdLowerK4 = 2132017637;
public static int resourceIdLowerK5 = 2132017693;
public static int resourceIdLowerK6 = 2132017962;
public static int resourceIdLowerK7 = 2132018036;
public static int resourceIdLowerK8 = 2132018368;

public static int resourceIdLowerL = 2132017244;
public static int resourceIdLowerL0 = 2132017296;
public static int resourceIdLowerL1 = 2132017348;
public static int resourceIdLowerL2 = 2132017481;
public static int resourceIdLowerL3 = 2132017570;
public static int resourceIdLowerL4 = 2132017638;
public static int resourceIdLowerL5 = 2132017694;
public static int resourceIdLowerL6 = 2132017963;
public static int resourceIdLowerL7 = 2132018041;
public static int resourceIdLowerL8 = 2132018369;

public static int resourceIdLowerM = 2132017245;
public static int resourceIdLowerM0 = 2132017297;
public static int resourceIdLowerM1 = 2132017351;
public static int resourceIdLowerM2 = 2132017483;
public static int resourceIdLowerM3 = 2132017574;
public static int resourceIdLowerM4 = 2132017639;
public static int resourceIdLowerM5 = 2132017695;
public static int resourceIdLowerM6 = 2132017970;
public static int resourceIdLowerM7 = 2132018043;
public static int resourceIdLowerM8 = 2132018370;

public static int resourceIdLowerN = 2132017246;
public static int resourceIdLowerN0 = 2132017298;
public static int resourceIdLowerN1 = 2132017352;
public static int resourceIdLowerN2 = 2132017484;
public static int resourceIdLowerN3 = 2132017575;
public static int resourceIdLowerN4 = 2132017640;
public static int resourceIdLowerN5 = 2132017696;
public static int resourceIdLowerN6 = 2132017971;
public static int resourceIdLowerN7 = 2132018044;
public static int resourceIdLowerN8 = 2132018371;

public static int resourceIdLowerO = 2132017247;
public static int resourceIdLowerO0 = 2132017299;
public static int resourceIdLowerO1 = 2132017365;
public static int resourceIdLowerO2 = 2132017485;
public static int resourceIdLowerO3 = 2132017576;
public static int resourceIdLowerO4 = 2132017641;
public static int resourceIdLowerO5 = 2132017697;
public static int resourceIdLowerO6 = 2132017972;
public static int resourceIdLowerO7 = 2132018045;
public static int resourceIdLowerO8 = 2132018373;

public static int resourceIdLowerP = 2132017248;
public static int resourceIdLowerP0 = 2132017300;
public static int resourceIdLowerP1 = 2132017366;
public static int resourceIdLowerP2 = 2132017486;
public static int resourceIdLowerP3 = 2132017580;
public static int resourceIdLowerP4 = 2132017642;
/**
 * LowerP5 (2132017777) is 80 above LowerO5 (2132017697), the widest step inside the lowercase
 * digit-5 run. LowerV5 and LowerX5 jump again, to 2132017805 and 2132017835.
 */
public static int resourceIdLowerP5 = 2132017777;
public static int resourceIdLowerP6 = 2132017973;
public static int resourceIdLowerP7 = 2132018046;
public static int resourceIdLowerP8 = 2132018374;

public static int resourceIdLowerQ = 2132017249;
public static int resourceIdLowerQ0 = 2132017301;
public static int resourceIdLowerQ1 = 2132017368;
public static int resourceIdLowerQ2 = 2132017490;
public static int resourceIdLowerQ3 = 2132017581;
public static int resourceIdLowerQ4 = 2132017643;
public static int resourceIdLowerQ5 = 2132017778;
public static int resourceIdLowerQ6 = 2132017974;
public static int resourceIdLowerQ7 = 2132018047;
public static int resourceIdLowerQ8 = 2132018375;

public static int resourceIdLowerR = 2132017250;
public static int resourceIdLowerR0 = 2132017302;
public static int resourceIdLowerR1 = 2132017369;
public static int resourceIdLowerR2 = 2132017491;
public static int resourceIdLowerR3 = 2132017586;
public static int resourceIdLowerR4 = 2132017645;
public static int resourceIdLowerR5 = 2132017779;
public static int resourceIdLowerR6 = 2132017975;
public static int resourceIdLowerR7 = 2132018048;
public static int resourceIdLowerR8 = 2132018376;

public static int resourceIdLowerS = 2132017251;
public static int resourceIdLowerS0 = 2132017303;
public static int resourceIdLowerS1 = 2132017370;
public static int resourceIdLowerS2 = 2132017492;
public static int resourceIdLowerS3 = 2132017587;
public static int resourceIdLowerS4 = 2132017646;
public static int resourceIdLowerS5 = 2132017780;
public static int resourceIdLowerS6 = 2132017976;
public static int resourceIdLowerS7 = 2132018049;
public static int resourceIdLowerS8 = 2132018377;

public static int resourceIdLowerT = 2132017252;
public static int resourceIdLowerT0 = 2132017304;
public static int resourceIdLowerT1 = 2132017371;
public static int resourceIdLowerT2 = 2132017494;
public static int resourceIdLowerT3 = 2132017588;
public static int resourceIdLowerT4 = 2132017647;
public static int resourceIdLowerT5 = 2132017781;
public static int resourceIdLowerT6 = 2132017977;
public static int resourceIdLowerT7 = 2132018050;
public static int resourceIdLowerT8 = 2132018378;

public static int resourceIdLowerU = 2132017253;
public static int resourceIdLowerU0 = 2132017305;
public static int resourceIdLowerU1 = 2132017372;
public static int resourceIdLowerU2 = 2132017495;
public static int resourceIdLowerU3 = 2132017590;
public static int resourceIdLowerU4 = 2132017648;
public static int resourceIdLowerU5 = 2132017782;
public static int resourceIdLowerU6 = 2132017978;
public static int resourceIdLowerU7 = 2132018051;
public static int resourceIdLowerU8 = 2132018379;

public static int resourceIdLowerV = 2132017254;
public static int resourceIdLowerV0 = 2132017306;
public static int resourceIdLowerV1 = 2132017373;
public static int resourceIdLowerV2 = 2132017496;
public static int resourceIdLowerV3 = 2132017591;
public static int resourceIdLowerV4 = 2132017649;
public static int resourceIdLowerV5 = 2132017805;
public static int resourceIdLowerV6 = 2132017979;
public static int resourceIdLowerV7 = 2132018052;
public static int resourceIdLowerV8 = 2132018380;

public static int resourceIdLowerW = 2132017255;
public static int resourceIdLowerW0 = 2132017307;
public static int resourceIdLowerW1 = 2132017374;
public static int resourceIdLowerW2 = 2132017497;
public static int resourceIdLowerW3 = 2132017592;
public static int resourceIdLowerW4 = 2132017650;
public static int resourceIdLowerW5 = 2132017806;
public static int resourceIdLowerW6 = 2132017980;
public static int resourceIdLowerW7 = 2132018053;
public static int resourceIdLowerW8 = 2132018381;

public static int resourceIdLowerX = 2132017256;
public static int resourceIdLowerX0 = 2132017308;
public static int resourceIdLowerX1 = 2132017375;
public static int resourceIdLowerX2 = 2132017498;
public static int resourceIdLowerX3 = 2132017593;
public static int resourceIdLowerX4 = 2132017651;
public static int resourceIdLowerX5 = 2132017835;
public static int resourceIdLowerX6 = 2132017981;
public static int resourceIdLowerX7 = 2132018055;
public static int resourceIdLowerX8 = 2132018382;

public static int resourceIdLowerY = 2132017257;
public static int resourceIdLowerY0 = 2132017309;
public static int resourceIdLowerY1 = 2132017376;
public static int resourceIdLowerY2 = 2132017499;
public static int resourceIdLowerY3 = 2132017594;
public static int resourceIdLowerY4 = 2132017652;
public static int resourceIdLowerY5 = 2132017836;
public static int resourceIdLowerY6 = 2132017982;
public static int resourceIdLowerY7 = 2132018056;
public static int resourceIdLowerY8 = 2132018384;

/**
 * LowerZ is 2132017258 and A is 2132017259. At most levels LowerZ is likewise one below the
 * uppercase A field: the bare group and digits 0, 1, 3, 4, 6, 7 and 8. Digits 2 and 5 are the
 * exceptions, shown at A2 and A5.
 */
public static int resourceIdLowerZ = 2132017258;
public static int resourceIdLowerZ0 = 2132017310;
public static int resourceIdLowerZ1 = 2132017377;
public static int resourceIdLowerZ2 = 2132017500;
public static int resourceIdLowerZ3 = 2132017595;
public static int resourceIdLowerZ4 = 2132017653;
public static int resourceIdLowerZ5 = 2132017837;
public static int resourceIdLowerZ6 = 2132017984;
public static int resourceIdLowerZ7 = 2132018059;
/**
 * Taken together, these chains make the literal values rise strictly in one order: lowercase bare,
 * uppercase bare, lowercase 0, uppercase 0, and so on up to C8. So no two literal fields share a
 * value. They span 2132017152 to 2132018389, a range of 1237, and all are positive and far below
 * Integer.MAX_VALUE.
 */
public static int resourceIdLowerZ8 = 2132018385;

/**
 * Members the screens read by name: string resource ids, and one drawable (closeIcon).
 */
public static int EXPAND_ICON_DESCRIPTION = R.string.expand_icon_description;
/**
 * Fields in this block are sorted by plain character code, not dictionary order. Uppercase names
 * therefore come before all lowercase ones, and alarmPermissionTitle comes before alarm_enabled
 * because P sorts before the underscore. Each field copies the current int from the named R field
 * when this class initializes.
 */
public static int KHATAM_BODY = R.string.khatam_body;
public static int KHATAM_TITLE = R.string.khatam_title;
/**
 * REFERENCE_LABEL and referenceLabel both read R.string.reference_label, so they start out equal,
 * but the case-sensitive sort places them far apart. Neither is final, so reassigning one leaves
 * the other with the old value.
 */
public static int REFERENCE_LABEL = R.string.reference_label;
/**
 * SEARCH_PLACEHOLDER and searchPlaceholder both read R.string.search_placeholder, the same kind of
 * pairing as the reference label. Assigning to one does not change the other.
 */
public static int SEARCH_PLACEHOLDER = R.string.search_placeholder;
public static int SELECT_SURAH_TITLE = R.string.select_surah_title;
/**
 * Names mix camelCase (actionButton) and snake_case (alarm_enabled, kalima_1_title). Readers use
 * them as spelled, so renaming one to match the other style breaks every reader of the old name.
 */
public static int actionButton = R.string.action_button;
public static int adOverlayMessage = R.string.ad_overlay_message;
public static int afterNextPrayerLabel = R.string.after_next_prayer_label;
public static int alarm = R.string.alarm;
public static int alarmPermissionMessage = R.string.alarm_permission_message;
public static int alarmPermissionTitle = R.string.alarm_permission_title;
public static int alarm_enabled = R.string.alarm_enabled;
public static int alarm_sound = R.string.alarm_sound;
public static int alarm_sound_azan_1 = R.string.alarm_sound_azan_1;
public static int alarm_sound_azan_2 = R.string.alarm_sound_azan_2;
public static int alarm_sound_azan_3 = R.string.alarm_sound_azan_3;
public static int alarm_sound_bing_bong = R.string.alarm_sound_bing_bong;
public static int alarm_sound_silent = R.string.alarm_sound_silent;
public static int alarm_time = R.string.alarm_time;
public static int appName = R.string.app_name;
public static int applyTheme = R.string.apply_theme;
public static int arbaeenDescription = R.string.arbaeen_description;
public static int arbaeenTitle = R.string.arbaeen_title;
public static int arrowIconDescription = R.string.arrow_icon_description;
public static int ashuraDescription = R.string.ashura_description;
public static int ashuraTitle = R.string.ashura_title;
public static int asrTitle = R.string.asr_title;
public static int ayahIconDescription = R.string.ayah_icon_description;
public static int ayahLabel = R.string.ayah_label;
public static int ayahNumberPrefix = R.string.ayah_number_prefix;
public static int backDescription = R.string.back_description;
public static int benefit_icon_description = R.string.benefit_icon_description;
public static int branding_icon_description = R.string.branding_icon_description;
public static int branding_title = R.string.branding_title;
public static int broadcastOverlayIconDescription = R.string.broadcast_overlay_icon_description;
public static int calculation_method = R.string.calculation_method;
/**
 * cancel and cancelLabel read different keys, R.string.cancel and R.string.cancel_label, so they
 * are distinct ids and may show different text. Choose the field whose key matches the text
 * wanted.
 */
public static int cancel = R.string.cancel;
public static int cancelLabel = R.string.cancel_label;
public static int clockIconDescription = R.string.clock_icon_description;
public static int closeButtonText = R.string.close_button_text;
/**
 * closeIcon reads R.drawable rather than R.string, so it holds a drawable id. It is loaded with a
 * drawable call such as getDrawable, not read as text like its neighbours.
 */
public static int closeIcon = R.drawable.ic_close;
public static int compass = R.string.compass;
public static int compassBaseDescription = R.string.compass_base_description;
public static int compassDialDescription = R.string.compass_dial_description;
public static int compassNeedleDescription = R.string.compass_needle_description;
public static int compassPreviewDescription = R.string.compass_preview_description;
/**
 * compassSettingFirst, compassSettingSecond and compassSettingThird read three separate keys.
 * Their order is carried only by the words in their names, not by any numeric relation between the
 * copied values.
 */
public static int compassSettingFirst = R.string.compass_setting_first;
public static int compassSettingSecond = R.string.compass_setting_second;
public static int compassSettingThird = R.string.compass_setting_third;
public static int compassSettingsTitle = R.string.compass_settings_title;
public static int compassStyleTitle = R.string.compass_style_title;
public static int completed = R.string.completed;
public static int completionDialogFooter = R.string.completion_dialog_footer;
public static int completionDialogMessage = R.string.completion_dialog_message;
public static int completionDialogShortMessage = R.string.completion_dialog_short_message;
public static int completionDialogTitle = R.string.completion_dialog_title;
public static int confirmLabel = R.string.confirm_label;
/**
 * continueAction, continueButton, continueLabel and continueReading read four different keys, and
 * continueIconDescription reads a fifth. They are not aliases, so swapping one for another points
 * at a different string.
 */
public static int continueAction = R.string.continue_action;
public static int continueButton = R.string.continue_button;
public static int continueIconDescription = R.string.continue_icon_description;
public static int continueLabel = R.string.continue_label;
public static int continueReading = R.string.continue_reading;
public static int createButtonText = R.string.create_button_text;
public static int createCustomCompass = R.string.create_custom_compass;
public static int createCustomCompassImageDescription = R.string.create_custom_compass_image_description;
public static int customCompassBaseDescription = R.string.custom_compass_base_description;
public static int customCompassDialDescription = R.string.custom_compass_dial_description;
public static int dayOfArafahDescription = R.string.day_of_arafah_description;
public static int dayOfArafahTitle = R.string.day_of_arafah_title;
public static int daysLeftLabel = R.string.days_left_label;
public static int daysOverdueLabel = R.string.days_overdue_label;
public static int dhuhrTitle = R.string.dhuhr_title;
public static int discountSubtitle = R.string.discount_subtitle;
public static int discountTitle = R.string.discount_title;
public static int dismissLabel = R.string.dismiss_label;
public static int downloadFailed = R.string.download_failed;
public static int duaIconDescription = R.string.dua_icon_description;
public static int duaImageDescription = R.string.dua_image_description;
public static int duasAllTitle = R.string.duas_all_title;
public static int duasFoodAndDrinkTitle = R.string.duas_food_and_drink_title;
public static int duasGoodEtiquetteTitle = R.string.duas_good_etiquette_title;
public static int duasHajjAndUmrahTitle = R.string.duas_hajj_and_umrah_title;
public static int duasHomeAndFamilyTitle = R.string.duas_home_and_family_title;
public static int duasJoyAndDistressTitle = R.string.duas_joy_and_distress_title;
public static int duasMorningAndEveningTitle = R.string.duas_morning_and_evening_title;
public static int duasNatureTitle = R.string.duas_nature_title;
public static int duasOfTheDayTitle = R.string.duas_of_the_day_title;
public static int duasPraisingAllahTitle = R.string.duas_praising_allah_title;
public static int duasPrayerTitle = R.string.duas_prayer_title;
public static int duasSicknessAndDeathTitle = R.string.duas_sickness_and_death_title;
public static int duasTitle = R.string.duas_title;
public static int duasTravelTitle = R.string.duas_travel_title;
public static int durationPrefix = R.string.duration_prefix;
public static int editLabel = R.string.edit_label;
public static int editNameTitle = R.string.edit_name_title;
public static int eidAlAdhaDescription = R.string.eid_al_adha_description;
public static int eidAlAdhaTitle = R.string.eid_al_adha_title;
public static int eidAlFitrDescription = R.string.eid_al_fitr_description;
public static int eidAlFitrTitle = R.string.eid_al_fitr_title;
public static int eidAlGhadeerDescription = R.string.eid_al_ghadeer_description;
public static int eidAlGhadeerTitle = R.string.eid_al_ghadeer_title;
public static int eidAlMubahalahDescription = R.string.eid_al_mubahalah_description;
public static int eidAlMubahalahTitle = R.string.eid_al_mubahalah_title;
public static int exclusiveStoreNotificationText = R.string.exclusive_store_notification_text;
public static int exclusiveStoreNotificationTitle = R.string.exclusive_store_notification_title;
public static int fajrTitle = R.string.fajr_title;
/**
 * feedback reads R.string.feedback; feedbackPlaceholder, declared near the end of the class, reads
 * a separate key and holds a distinct id.
 */
public static int feedback = R.string.feedback;
public static int finishBackgroundDescription = R.string.finish_background_description;
public static int finishImageDescription = R.string.finish_image_description;
public static int futurePrefix = R.string.future_prefix;
public static int generalSettings = R.string.general_settings;
public static int grant = R.string.grant;
public static int grantPermission = R.string.grant_permission;
public static int high_latitude_rule = R.string.high_latitude_rule;
public static int hijriLabel = R.string.hijri_label;
public static int homeImmerseIconDescription = R.string.home_immerse_icon_description;
public static int homeImmerseImageDescription = R.string.home_immerse_image_description;
public static int homeImmerseSubtitle = R.string.home_immerse_subtitle;
public static int homeImmerseTitle = R.string.home_immerse_title;
public static int hoursLabel = R.string.hours_label;
public static int hoursUnit = R.string.hours_unit;
public static int iconDescription = R.string.icon_description;
public static int iconDescriptionSuffix = R.string.icon_description_suffix;
public static int imageCreationFailed = R.string.image_creation_failed;
public static int imageDescription = R.string.image_description;
public static int imageDescriptionSuffix = R.string.image_description_suffix;
public static int indiaGroupLabel = R.string.india_group_label;
/**
 * inspirationText1 through inspirationText26 are all present, one key each, and they sort as
 * strings: 10 to 19 follow 1, and 2 comes after 19. A new inspirationText27 would go between 26
 * and 3 under the same sort.
 */
public static int inspirationText1 = R.string.inspiration_text1;
public static int inspirationText10 = R.string.inspiration_text10;
public static int inspirationText11 = R.string.inspiration_text11;
public static int inspirationText12 = R.string.inspiration_text12;
public static int inspirationText13 = R.string.inspiration_text13;
public static int inspirationText14 = R.string.inspiration_text14;
public static int inspirationText15 = R.string.inspiration_text15;
public static int inspirationText16 = R.string.inspiration_text16;
public static int inspirationText17 = R.string.inspiration_text17;
public static int inspirationText18 = R.string.inspiration_text18;
public static int inspirationText19 = R.string.inspiration_text19;
public static int inspirationText2 = R.string.inspiration_text2;
public static int inspirationText20 = R.string.inspiration_text20;
public static int inspirationText21 = R.string.inspiration_text21;
public static int inspirationText22 = R.string.inspiration_text22;
public static int inspirationText23 = R.string.inspiration_text23;
public static int inspirationText24 = R.string.inspiration_text24;
public static int inspirationText25 = R.string.inspiration_text25;
public static int inspirationText26 = R.string.inspiration_text26;
public static int inspirationText3 = R.string.inspiration_text3;
public static int inspirationText4 = R.string.inspiration_text4;
public static int inspirationText5 = R.string.inspiration_text5;
public static int inspirationText6 = R.string.inspiration_text6;
public static int inspirationText7 = R.string.inspiration_text7;
public static int inspirationText8 = R.string.inspiration_text8;
public static int inspirationText9 = R.string.inspiration_text9;
public static int introduceDialogHeading = R.string.introduce_dialog_heading;
public static int introduceDialogMessage = R.string.introduce_dialog_message;
public static int introduceDialogTitle = R.string.introduce_dialog_title;
public static int ishaTitle = R.string.isha_title;
public static int islamicNewYearDescription = R.string.islamic_new_year_description;
public static int islamicNewYearTitle = R.string.islamic_new_year_title;
public static int juristic = R.string.juristic;
public static int juzLabel = R.string.juz_label;
public static int juzLeftLabel = R.string.juz_left_label;
public static int juzPlanTitle = R.string.juz_plan_title;
/**
 * kalima_1 through kalima_6 each have a content field and a title field, read from keys with the
 * same names. Content sorts before title because c comes before t.
 */
public static int kalima_1_content = R.string.kalima_1_content;
public static int kalima_1_title = R.string.kalima_1_title;
public static int kalima_2_content = R.string.kalima_2_content;
public static int kalima_2_title = R.string.kalima_2_title;
public static int kalima_3_content = R.string.kalima_3_content;
public static int kalima_3_title = R.string.kalima_3_title;
public static int kalima_4_content = R.string.kalima_4_content;
public static int kalima_4_title = R.string.kalima_4_title;
public static int kalima_5_content = R.string.kalima_5_content;
public static int kalima_5_title = R.string.kalima_5_title;
public static int kalima_6_content = R.string.kalima_6_content;
public static int kalima_6_title = R.string.kalima_6_title;
public static int khatamAction = R.string.khatam_action;
public static int khatamCounterTitle = R.string.khatam_counter_title;
public static int khatamHomeTitle = R.string.khatam_home_title;
public static int khatamListDescription = R.string.khatam_list_description;
public static int khatamMenuDescription = R.string.khatam_menu_description;
public static int khatamTitle = R.string.khatam_title;
public static int language = R.string.language;
public static int languageSettingsTitle = R.string.language_settings_title;
public static int laylatAlBaraatDescription = R.string.laylat_al_baraat_description;
public static int laylatAlBaraatTitle = R.string.laylat_al_baraat_title;
public static int laylatAlMirajDescription = R.string.laylat_al_miraj_description;
public static int laylatAlMirajTitle = R.string.laylat_al_miraj_title;
public static int laylatAlQadrDescription = R.string.laylat_al_qadr_description;
public static int laylatAlQadrTitle = R.string.laylat_al_qadr_title;
public static int laylatAlRaghaibDescription = R.string.laylat_al_raghaib_description;
public static int laylatAlRaghaibTitle = R.string.laylat_al_raghaib_title;
public static int liveTagText = R.string.live_tag_text;
public static int loadingDialogMessage = R.string.loading_dialog_message;
public static int loadingDialogTitle = R.string.loading_dialog_title;
public static int loadingIconDescription = R.string.loading_icon_description;
public static int locationLabel = R.string.location_label;
public static int locationPermissionDenied = R.string.location_permission_denied;
public static int location_prefix = R.string.location_prefix;
public static int lockedThemeDescription = R.string.locked_theme_description;
public static int maghribTitle = R.string.maghrib_title;
public static int makkahIconDescription = R.string.makkah_icon_description;
public static int makkahTitle = R.string.makkah_title;
public static int manageSubscription = R.string.manage_subscription;
public static int markAsRead = R.string.mark_as_read;
public static int mawlidAnNabiDescription = R.string.mawlid_an_nabi_description;
public static int mawlidAnNabiTitle = R.string.mawlid_an_nabi_title;
public static int medinaIconDescription = R.string.medina_icon_description;
public static int medinaTitle = R.string.medina_title;
public static int middle_of_the_night = R.string.middle_of_the_night;
public static int minutesLabel = R.string.minutes_label;
public static int minutesUnit = R.string.minutes_unit;
public static int muteIconDescription = R.string.mute_icon_description;
public static int muteLabel = R.string.mute_label;
public static int namesOfAllah = R.string.names_of_allah;
public static int namesPlayerTitle = R.string.names_player_title;
/**
 * next, nextButtonLabel, nextDescription and nextIconDescription read separate keys, as do
 * previous and previousDescription further down. They are distinct ids, not one value under
 * several names.
 */
public static int next = R.string.next;
public static int nextButtonLabel = R.string.next_button_label;
public static int nextDescription = R.string.next_description;
public static int nextIconDescription = R.string.next_icon_description;
public static int nextMonthDescription = R.string.next_month_description;
public static int nextPrayerLabel = R.string.next_prayer_label;
public static int nextPrayerTimeLabel = R.string.next_prayer_time_label;
public static int nextVerseIconDescription = R.string.next_verse_icon_description;
public static int nextVerseLabel = R.string.next_verse_label;
public static int noLastRead = R.string.no_last_read;
public static int notificationButton = R.string.notification_button;
public static int notificationPermissionDenied = R.string.notification_permission_denied;
public static int notificationPermissionDeniedMessage = R.string.notification_permission_denied_message;
public static int notificationPermissionMessage = R.string.notification_permission_message;
public static int notificationPermissionTitle = R.string.notification_permission_title;
public static int notificationSubtitle = R.string.notification_subtitle;
public static int notificationTitle = R.string.notification_title;
public static int offerEndsIn = R.string.offer_ends_in;
public static int onboardLanguageAction = R.string.onboard_language_action;
public static int onboardLanguageTitle = R.string.onboard_language_title;
public static int onboard_permission_allow = R.string.onboard_permission_allow;
public static int onboard_permission_deny = R.string.onboard_permission_deny;
public static int onboard_permission_description = R.string.onboard_permission_description;
public static int onboard_permission_title = R.string.onboard_permission_title;
public static int otherSettings = R.string.other_settings;
public static int otherValueTitle = R.string.other_value_title;
public static int pastSuffix = R.string.past_suffix;
public static int planIconDescription = R.string.plan_icon_description;
public static int play_sound = R.string.play_sound;
public static int prayerImageDescription = R.string.prayer_image_description;
public static int prayerMethod = R.string.prayer_method;
public static int prayerTime = R.string.prayer_time;
public static int prayerTimeAlert = R.string.prayer_time_alert;
public static int prayerTimeBackgroundDescription = R.string.prayer_time_background_description;
public static int prayerTimeSettings = R.string.prayer_time_settings;
public static int prayerTimesHeader = R.string.prayer_times_header;
public static int prayerTimesTitle = R.string.prayer_times_title;
/**
 * prayer_times, prayerTime, prayerTimesHeader and prayerTimesTitle all read different keys.
 * prayer_times sorts after the camelCase ones because the underscore's character code is above
 * every uppercase letter.
 */
public static int prayer_times = R.string.prayer_times;
public static int premiumBanner = R.string.premium_banner;
public static int premiumThemeLocked = R.string.premium_theme_locked;
public static int premium_benefit_first = R.string.premium_benefit_first;
public static int premium_benefit_second = R.string.premium_benefit_second;
public static int premium_benefit_third = R.string.premium_benefit_third;
public static int previous = R.string.previous;
public static int previousDescription = R.string.previous_description;
public static int previousMonthDescription = R.string.previous_month_description;
public static int priceFallback = R.string.price_fallback;
public static int pricePlaceholder = R.string.price_placeholder;
public static int privacyPolicy = R.string.privacy_policy;
public static int purchaseNote = R.string.purchase_note;
public static int qiblaIconDescription = R.string.qibla_icon_description;
public static int qiblaTitle = R.string.qibla_title;
public static int quran = R.string.quran;
public static int ramadanDescription = R.string.ramadan_description;
public static int ramadanTitle = R.string.ramadan_title;
public static int rateApp = R.string.rate_app;
public static int ratingTitle = R.string.rating_title;
public static int readInApp = R.string.read_in_app;
public static int readLocationImageDescription = R.string.read_location_image_description;
public static int readLocationTitle = R.string.read_location_title;
public static int readOutsideApp = R.string.read_outside_app;
public static int referenceLabel = R.string.reference_label;
public static int replayIconDescription = R.string.replay_icon_description;
public static int replayLabel = R.string.replay_label;
/**
 * resourceIdCompassBase, resourceIdCompassDial, resourceIdCompassImage and
 * resourceIdCompassNeedle, with resourceIdIcon, resourceIdPremiumIcon and resourceIdQiblaIcon
 * below them, all read R.string. Despite their names they hold string ids, not drawable ids;
 * closeIcon is the field that reads R.drawable.
 */
public static int resourceIdCompassBase = R.string.resource_id_compass_base;
public static int resourceIdCompassDial = R.string.resource_id_compass_dial;
public static int resourceIdCompassImage = R.string.resource_id_compass_image;
public static int resourceIdCompassNeedle = R.string.resource_id_compass_needle;
public static int resourceIdIcon = R.string.resource_id_icon;
public static int resourceIdPremiumIcon = R.string.resource_id_premium_icon;
public static int resourceIdQiblaIcon = R.string.resource_id_qibla_icon;
public static int sameDayLabel = R.string.same_day_label;
public static int searchHint = R.string.search_hint;
public static int searchPlaceholder = R.string.search_placeholder;
public static int selectAyahTitle = R.string.select_ayah_title;
public static int selectLanguageMessage = R.string.select_language_message;
public static int select_date = R.string.select_date;
public static int settings = R.string.settings;
public static int seventh_of_the_night = R.string.seventh_of_the_night;
public static int share = R.string.share;
public static int shareApp = R.string.share_app;
public static int shareChooserTitle = R.string.share_chooser_title;
public static int shareHeader = R.string.share_header;
public static int shareTimeIconDescription = R.string.share_time_icon_description;
public static int shareTimeLabel = R.string.share_time_label;
public static int share_background = R.string.share_background;
public static int share_prayer_times_title = R.string.share_prayer_times_title;
public static int storeButton = R.string.store_button;
public static int storeNote = R.string.store_note;
public static int storeSubtitle = R.string.store_subtitle;
public static int storeTitle = R.string.store_title;
public static int submitLabel = R.string.submit_label;
public static int subtitleLabel = R.string.subtitle_label;
public static int sunriseTitle = R.string.sunrise_title;
public static int surahLabel = R.string.surah_label;
public static int surahLeftLabel = R.string.surah_left_label;
public static int surahPlanTitle = R.string.surah_plan_title;
public static int termsOfService = R.string.terms_of_service;
public static int testLabel = R.string.test_label;
public static int theme = R.string.theme;
public static int themeIconDescription = R.string.theme_icon_description;
public static int themeSettingsTitle = R.string.theme_settings_title;
public static int timeLeftPrefix = R.string.time_left_prefix;
public static int titleLabel = R.string.title_label;
public static int valueTitle = R.string.value_title;
public static int viewAll = R.string.view_all;
public static int viewTime = R.string.view_time;
public static int viewTimeIconDescription = R.string.view_time_icon_description;
public static int viewTimeLabel = R.string.view_time_label;
/**
 * widget closes the sorted block. The entries below it are grouped by screen, not sorted in, so a
 * name search of the sorted block alone misses them.
 */
public static int widget = R.string.widget;

// Area E (widgets): titles on the widget settings screen.
public static int widgetPrayerTimes1 = R.string.widget_prayer_times_1;
/**
 * widgetPrayerTimes1 and widgetPrayerTimes2 read their own keys, separate from prayer_times and
 * prayerTimesTitle above. Editing those main prayer-times strings leaves these ids' text
 * untouched.
 */
public static int widgetPrayerTimes2 = R.string.widget_prayer_times_2;
/**
 * widgetDuasOfTheDay reads widget_duas_of_the_day, not the duas_of_the_day_title key behind
 * duasOfTheDayTitle, so the two are separate ids. widgetAdd below likewise has its own key, apart
 * from widget.
 */
public static int widgetDuasOfTheDay = R.string.widget_duas_of_the_day;
public static int widgetAdd = R.string.widget_add;
// Area H: the rating dialog's feedback field.
public static int feedbackPlaceholder = R.string.feedback_placeholder;
// Area I: the Khatam home menu.
public static int khatamHistory = R.string.khatam_history;
/**
 * khatamReset reads the plain R.string.reset key, not a khatam-named one, so its name and key do
 * not match. When tracing where its text comes from, search for reset, not khatam_reset.
 */
public static int khatamReset = R.string.reset;

}
