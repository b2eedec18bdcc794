package com.fenlatec.effecteditor.photoedit.libeffect.b.a;

class Placeholder {
}
